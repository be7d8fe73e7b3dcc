/*
 * Builds LocationPermissionHelper objects for Dagger from four providers: a CacheService, a
 * Fragment, an RxPermissions and the helper's Callbacks. get() takes one value from each provider
 * on every call and passes them to the constructor, so each call returns a new helper. Whether its
 * inputs are shared depends on what the providers return. create wraps the providers in a factory,
 * and newLocationPermissionHelper builds a helper from ready values.
 */
package nz.qualario.util;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.cache.CacheService;

public final class LocationPermissionHelper_Factory
    implements Factory<LocationPermissionHelper> {
  private final Provider<CacheService> cacheServiceProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<LocationPermissionHelper.Callbacks> callbacksProvider;

  public LocationPermissionHelper_Factory(
      Provider<CacheService> cacheServiceProvider,
      Provider<Fragment> fragmentProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<LocationPermissionHelper.Callbacks> callbacksProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
    this.fragmentProvider = fragmentProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public LocationPermissionHelper get() {
    // Each provider is called once per get(), in the order the constructor takes its arguments.
    return new LocationPermissionHelper(
        cacheServiceProvider.get(),
        fragmentProvider.get(),
        rxPermissionsProvider.get(),
        callbacksProvider.get());
  }

  public static LocationPermissionHelper_Factory create(
      Provider<CacheService> cacheServiceProvider,
      Provider<Fragment> fragmentProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<LocationPermissionHelper.Callbacks> callbacksProvider) {
    return new LocationPermissionHelper_Factory(
        cacheServiceProvider, fragmentProvider, rxPermissionsProvider, callbacksProvider);
  }

  /** Proxies {@link LocationPermissionHelper#LocationPermissionHelper(CacheService, Fragment, RxPermissions, LocationPermissionHelper.Callbacks)}. */
  public static LocationPermissionHelper newLocationPermissionHelper(
      CacheService cacheService,
      Fragment fragment,
      RxPermissions rxPermissions,
      LocationPermissionHelper.Callbacks callbacks) {
    // Uses no providers, so callers must supply all four values themselves.
    return new LocationPermissionHelper(cacheService, fragment, rxPermissions, callbacks);
  }
}
