/*
 * Builds the OkHttp client used for API calls. It sets 30-second connect and read timeouts and
 * adds a logging interceptor that sends one-line request and response summaries to Timber under
 * the OkHttp tag.
 */
package nz.qualario.api

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class OkHttpClientFactory {
    companion object {
        @JvmStatic
        fun create(context: Context): OkHttpClient {
            // log API responses basic info only
            val logging = HttpLoggingInterceptor { message -> Timber.tag("OkHttp").i(message) }
                    .setLevel(HttpLoggingInterceptor.Level.BASIC)

            // Only the connect and read timeouts are set here, so the write timeout stays at
            // OkHttp's default.
            val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build()

            return client
        }

    }
}
