/*
 * Builds SearchResultOfferTab objects from four values supplied by providers: an ApiService, a
 * Fragment, a FragmentManager and a LocationService. get() fetches all four and calls the tab's
 * constructor, and the static newSearchResultOfferTab does the same with values the caller
 * supplies.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.location.LocationService;

public final class SearchResultOfferTab_Factory implements Factory<SearchResultOfferTab> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  public SearchResultOfferTab_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Fragment> fragmentProvider, Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.fragmentProvider = fragmentProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public SearchResultOfferTab get() {
    return new SearchResultOfferTab(apiServiceProvider.get(), fragmentProvider.get(), topFragmentManagerProvider.get(), locationServiceProvider.get());
  }

  /**
   * Wraps the four providers in a new factory without calling any of them.
   */
  public static SearchResultOfferTab_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Fragment> fragmentProvider, Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    return new SearchResultOfferTab_Factory(apiServiceProvider, fragmentProvider, topFragmentManagerProvider, locationServiceProvider);
  }

  /**
   * For callers that already hold the four values. The argument order matches the tab's
   * constructor exactly.
   */
  public static SearchResultOfferTab newSearchResultOfferTab(ApiService apiService,
      Fragment fragment, FragmentManager topFragmentManager, LocationService locationService) {
    return new SearchResultOfferTab(apiService, fragment, topFragmentManager, locationService);
  }
}
