package nz.qualario.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import dagger.Provides;

import java.util.Collections;

import javax.inject.Singleton;

import nz.qualario.Constants;
import nz.qualario.injection.ForApplication;
import nz.qualario.model.LocalTime;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST client: one Gson, one OkHttpClient and one ApiService per component.
 */
@dagger.Module
public final class ApiModule {
    private ApiModule() {}

    /**
     * Models go through their static-gson adapters. Dates are written as ISO-8601 with an offset;
     * reading also takes any ISO-8601 form, e.g. "2024-02-28T02:15:00Z".
     */
    @Provides
    @Singleton
    static Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new StaticGsonTypeAdapterFactory())
                // Registered later, so it wins over LocalTime_StaticGsonTypeAdapter: the server
                // sends opening times as "09:30:00".
                .registerTypeAdapter(LocalTime.class, new LocalTime.TypeAdapter())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();
    }

    @Provides
    @Singleton
    static OkHttpClient provideOkHttpClient(Interceptor interceptor, @ForApplication Context context) {
        return OkHttpClientFactory.create(context).newBuilder().addInterceptor(interceptor).build();
    }

    /**
     * The system property nz.qualario.api_url points the app at another backend, such as a local
     * stand-in; without it the app talks to Constants.API_URL.
     */
    @Provides
    @Singleton
    static ApiService provideApiService(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("nz.qualario.api_url", Constants.API_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * For a model class X, builds the generated X_StaticGsonTypeAdapter; other types are left to
     * Gson.
     */
    static final class StaticGsonTypeAdapterFactory implements TypeAdapterFactory {
        private final ConstructorConstructor mConstructors = new ConstructorConstructor(
                Collections.emptyMap(), true, Collections.emptyList());

        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            String name = type.getRawType().getName();
            if (!name.startsWith("nz.qualario.model.")) {
                return null;
            }
            try {
                return (TypeAdapter<T>) Class.forName(name + "_StaticGsonTypeAdapter")
                        .getConstructor(Gson.class, TypeToken.class, ObjectConstructor.class)
                        .newInstance(gson, type, mConstructors.get(type));
            } catch (ClassNotFoundException e) {
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build the adapter for " + name, e);
            }
        }
    }
}
