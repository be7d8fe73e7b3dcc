/*
 * Creates NearbyOfferTab objects from an ApiService, a NearbyOfferCache, a Fragment, a
 * FragmentManager and a LocationService. Each is read from a provider when get() runs and passed
 * to the tab's constructor in that order. create wraps providers into a factory, and
 * newNearbyOfferTab builds a tab straight from resolved values.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.cache.NearbyOfferCache;
import nz.qualario.location.LocationService;

public final class NearbyOfferTab_Factory implements Factory<NearbyOfferTab> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Apart from this cache, the dependencies match MerchantOfferTab_Factory's four in type and
   * relative order.
   */
  private final Provider<NearbyOfferCache> offerCacheProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  public NearbyOfferTab_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<NearbyOfferCache> offerCacheProvider,
      Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.offerCacheProvider = offerCacheProvider;
    this.fragmentProvider = fragmentProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  /**
   * Each call yields a new NearbyOfferTab. Whether successive tabs share the cache and services
   * depends on what their providers return.
   */
  @Override
  public NearbyOfferTab get() {
    return new NearbyOfferTab(
        apiServiceProvider.get(),
        offerCacheProvider.get(),
        fragmentProvider.get(),
        topFragmentManagerProvider.get(),
        locationServiceProvider.get());
  }

  public static NearbyOfferTab_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<NearbyOfferCache> offerCacheProvider,
      Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    return new NearbyOfferTab_Factory(
        apiServiceProvider,
        offerCacheProvider,
        fragmentProvider,
        topFragmentManagerProvider,
        locationServiceProvider);
  }

  public static NearbyOfferTab newNearbyOfferTab(
      ApiService apiService,
      NearbyOfferCache offerCache,
      Fragment fragment,
      FragmentManager topFragmentManager,
      LocationService locationService) {
    return new NearbyOfferTab(
        apiService, offerCache, fragment, topFragmentManager, locationService);
  }
}
