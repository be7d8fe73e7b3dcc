/*
 * Dagger factory that creates NavigationService through ApplicationModule and refuses a null
 * result.
 */
package nz.qualario.ui;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNavigationServiceFactory
    implements Factory<NavigationService> {
  private final Provider<Bus> busProvider;

  public ApplicationModule_ProvideNavigationServiceFactory(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public NavigationService get() {
    // Resolves the Bus on every call; this class does not cache the service.
    return proxyProvideNavigationService(busProvider.get());
  }

  public static ApplicationModule_ProvideNavigationServiceFactory create(
      Provider<Bus> busProvider) {
    return new ApplicationModule_ProvideNavigationServiceFactory(busProvider);
  }

  public static NavigationService proxyProvideNavigationService(Bus bus) {
    // If the module method returns null, this fails with the given message instead of passing null
    // on.
    return Preconditions.checkNotNull(
        ApplicationModule.provideNavigationService(bus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
