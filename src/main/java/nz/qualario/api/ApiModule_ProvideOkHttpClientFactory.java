/*
 * Builds the OkHttpClient for Dagger by resolving the request Interceptor and an Android Context
 * and passing both to ApiModule.provideOkHttpClient. Each get call invokes the module method
 * again.
 */
package nz.qualario.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideOkHttpClientFactory(
      Provider<Interceptor> interceptorProvider, Provider<Context> contextProvider) {
    this.interceptorProvider = interceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient(interceptorProvider.get(), contextProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(
      Provider<Interceptor> interceptorProvider, Provider<Context> contextProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(interceptorProvider, contextProvider);
  }

  /**
   * The interceptor is taken as Object so that callers outside this package, which cannot name the
   * package-private Interceptor, can still pass one. Any other type fails the cast with a
   * ClassCastException.
   */
  public static OkHttpClient proxyProvideOkHttpClient(
      Object interceptor, Context context) {
    return Preconditions.checkNotNull(
        ApiModule.provideOkHttpClient((Interceptor) interceptor, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
