/*
 * Builds LocationService instances for Dagger from a LocationManager provider and a Context
 * provider. get() asks both providers for a value on every call and passes them to the
 * LocationService constructor. create() only wraps the providers, and newLocationService() calls
 * the constructor directly with values the caller already holds.
 */
package nz.qualario.location;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationService_Factory implements Factory<LocationService> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Context> contextProvider;

  public LocationService_Factory(
      Provider<LocationManager> locationManagerProvider,
      Provider<Context> contextProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationService get() {
    // Each call reads both providers again, the location manager first, so the returned object is
    // never cached here.
    return new LocationService(locationManagerProvider.get(), contextProvider.get());
  }

  public static LocationService_Factory create(
      Provider<LocationManager> locationManagerProvider,
      Provider<Context> contextProvider) {
    return new LocationService_Factory(locationManagerProvider, contextProvider);
  }

  /**
   * Proxies {@link LocationService#LocationService(LocationManager, Context)}.
   */
  public static LocationService newLocationService(
      LocationManager locationManager, Context context) {
    return new LocationService(locationManager, context);
  }
}
