/*
 * Adapts ApiModule.provideApiService to Dagger's Factory interface. create stores the two
 * providers, and get pulls an OkHttpClient and a Gson from them and passes both to the module
 * method through proxyProvideApiService. Callers that already hold both objects can call the
 * static proxy directly.
 */
package nz.qualario.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideApiServiceFactory(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiService get() {
    // Both providers are queried on every get(), so a new service is built each time.
    return proxyProvideApiService(clientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideApiServiceFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideApiServiceFactory(clientProvider, gsonProvider);
  }

  public static ApiService proxyProvideApiService(OkHttpClient client, Gson gson) {
    // checkNotNull turns a null result from the module method into a NullPointerException with
    // this message, so callers never receive null.
    return Preconditions.checkNotNull(
        ApiModule.provideApiService(client, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
