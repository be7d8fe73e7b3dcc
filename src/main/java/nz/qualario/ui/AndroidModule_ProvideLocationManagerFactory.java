/*
 * Supplies the LocationManager binding for Dagger: each get() takes the Application from the
 * wrapped provider and passes it through proxyProvideLocationManager to
 * AndroidModule.provideLocationManager. Nothing is cached here, so whether one manager is shared
 * depends on the component.
 */
package nz.qualario.ui;

import android.app.Application;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideLocationManagerFactory
    implements Factory<LocationManager> {
  private final Provider<Application> applicationProvider;

  public AndroidModule_ProvideLocationManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationManager get() {
    return proxyProvideLocationManager(applicationProvider.get());
  }

  public static AndroidModule_ProvideLocationManagerFactory create(
      Provider<Application> applicationProvider) {
    return new AndroidModule_ProvideLocationManagerFactory(applicationProvider);
  }

  /**
   * Static, so it can be called with an Application directly, without a factory instance or
   * provider.
   */
  public static LocationManager proxyProvideLocationManager(Application application) {
    // getSystemService may return null. This provider is not @Nullable, so a null result throws
    // with this message instead of being injected.
    return Preconditions.checkNotNull(
        AndroidModule.provideLocationManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
