/*
 * Adds device and app headers, plus a bearer token when one is stored, to every outgoing OkHttp
 * request. It also resends the request on server errors up to a fixed limit and, on a 401,
 * announces a logout on the event bus.
 */
package nz.qualario.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import java.io.IOException;

import javax.inject.Inject;

import nz.qualario.BuildConfig;
import nz.qualario.event.LogoutEvent;
import nz.qualario.util.AuthService;

import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

class Interceptor implements okhttp3.Interceptor {

    public static final int RETRY = 3;

    private final AuthService mAuthService;
    private final Bus mBus;

    @Inject
    public Interceptor(AuthService authService, Bus bus) {
        mAuthService = authService;
        mBus = bus;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = mAuthService.getAuthToken();

        Request.Builder builder = request.newBuilder()
                .addHeader("x-device-name", Build.MODEL)
                .addHeader("x-os-name", "Android")
                .addHeader("x-os-version", Integer.toString(Build.VERSION.SDK_INT))
                .addHeader("x-app-version", BuildConfig.VERSION_NAME);

        if (token != null) {
            builder.addHeader("Authorization", "Bearer " + token);
        }

        request = builder.build();

        Response response = chain.proceed(request);

        // tryCount counts attempts already made. With RETRY = 3, a request answered with 500 every
        // time is sent at attempts 1, 2 and 3, and the third 500 is returned to the caller.
        int tryCount = 1;
        while (is5xx(response.code()) && tryCount < RETRY) {
            Timber.d("Request is not successful after %d retries.", RETRY);
            tryCount++;
            // Closing the failed response releases its connection before the same request is sent
            // again.
            response.close();
            response = chain.proceed(request);
        }

        if (response.code() == 401) {
            // Interceptors may run off the main thread, so the LogoutEvent is posted to the main
            // looper, where an Otto bus expects posts by default. The 401 response is still
            // returned to the caller.
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            mBus.post(new LogoutEvent());
                        }
                    });
        }

        return response;
    }

    public static boolean is5xx(int code) {
        return code >= 500 && code <= 599;
    }
}
