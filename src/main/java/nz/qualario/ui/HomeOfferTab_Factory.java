/*
 * Creates HomeOfferTab instances from five providers: an ApiService, a MyOfferCache, a Fragment, a
 * top-level FragmentManager and a LocationService. get() resolves each provider on every call and
 * invokes the constructor, while newHomeOfferTab does the same with values supplied directly.
 * Unlike the merchant tab, the offer tab gets no Context, tag or handler object.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.cache.MyOfferCache;
import nz.qualario.location.LocationService;

public final class HomeOfferTab_Factory implements Factory<HomeOfferTab> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MyOfferCache> myOfferCacheProvider;

  /**
   * Yields a plain Fragment, so the tab works only against the Fragment API of whatever the
   * binding supplies.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  public HomeOfferTab_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<MyOfferCache> myOfferCacheProvider,
      Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.myOfferCacheProvider = myOfferCacheProvider;
    this.fragmentProvider = fragmentProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public HomeOfferTab get() {
    // A new HomeOfferTab is built each time; the providers are read in argument order, and a
    // failure in one stops the ones after it.
    return new HomeOfferTab(
        apiServiceProvider.get(),
        myOfferCacheProvider.get(),
        fragmentProvider.get(),
        topFragmentManagerProvider.get(),
        locationServiceProvider.get());
  }

  public static HomeOfferTab_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<MyOfferCache> myOfferCacheProvider,
      Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    return new HomeOfferTab_Factory(
        apiServiceProvider,
        myOfferCacheProvider,
        fragmentProvider,
        topFragmentManagerProvider,
        locationServiceProvider);
  }

  /**
   * Bypasses the providers entirely; no argument is checked for null before the constructor sees
   * it.
   */
  public static HomeOfferTab newHomeOfferTab(
      ApiService apiService,
      MyOfferCache myOfferCache,
      Fragment fragment,
      FragmentManager topFragmentManager,
      LocationService locationService) {
    return new HomeOfferTab(
        apiService, myOfferCache, fragment, topFragmentManager, locationService);
  }
}
