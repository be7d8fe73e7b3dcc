/*
 * Supplies a GoogleApiClient by taking a MainActivity from its provider on every get() and
 * delegating to MainActivityModule.provideGoogleApiClient. The static proxy turns a null result
 * into a NullPointerException carrying the shown message, instead of letting null enter the graph.
 * The factory keeps no cached value, so each get() asks the activity again.
 */
package nz.qualario.ui;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideGoogleApiClientFactory implements Factory<GoogleApiClient> {
  private final Provider<MainActivity> mainActivityProvider;

  public MainActivityModule_ProvideGoogleApiClientFactory(Provider<MainActivity> mainActivityProvider) {
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public GoogleApiClient get() {
    // The activity provider is consulted on each call, so the result tracks whatever activity that
    // provider currently returns.
    return proxyProvideGoogleApiClient(mainActivityProvider.get());
  }

  public static MainActivityModule_ProvideGoogleApiClientFactory create(Provider<MainActivity> mainActivityProvider) {
    return new MainActivityModule_ProvideGoogleApiClientFactory(mainActivityProvider);
  }

  /** Proxies {@link MainActivityModule#provideGoogleApiClient(MainActivity)}. */
  public static GoogleApiClient proxyProvideGoogleApiClient(MainActivity instance) {
    return Preconditions.checkNotNull(
        MainActivityModule.provideGoogleApiClient(instance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
