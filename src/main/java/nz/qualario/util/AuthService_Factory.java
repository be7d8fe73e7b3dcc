package nz.qualario.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AuthService from a freshly provided Context; the component memoizes it.
 */
public final class AuthService_Factory implements Factory<AuthService> {
  private final Provider<Context> contextProvider;

  public AuthService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthService get() {
    return new AuthService(contextProvider.get());
  }

  public static AuthService_Factory create(Provider<Context> contextProvider) {
    return new AuthService_Factory(contextProvider);
  }

  /** Proxies {@link AuthService#AuthService(Context)}. */
  public static AuthService newAuthService(Context context) {
    return new AuthService(context);
  }
}
