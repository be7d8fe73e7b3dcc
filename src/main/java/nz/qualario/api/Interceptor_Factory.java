/*
 * Creates Interceptor instances for Dagger from an AuthService provider and a Bus provider. get
 * builds a new Interceptor on each call, create wraps the providers without resolving them, and
 * newInterceptor builds one directly from values the caller already has.
 */
package nz.qualario.api;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.util.AuthService;

public final class Interceptor_Factory implements Factory<Interceptor> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<Bus> busProvider;

  public Interceptor_Factory(Provider<AuthService> authServiceProvider, Provider<Bus> busProvider) {
    this.authServiceProvider = authServiceProvider;
    this.busProvider = busProvider;
  }

  @Override
  public Interceptor get() {
    return new Interceptor(authServiceProvider.get(), busProvider.get());
  }

  public static Interceptor_Factory create(
      Provider<AuthService> authServiceProvider, Provider<Bus> busProvider) {
    return new Interceptor_Factory(authServiceProvider, busProvider);
  }

  public static Interceptor newInterceptor(AuthService authService, Bus bus) {
    return new Interceptor(authService, bus);
  }
}
