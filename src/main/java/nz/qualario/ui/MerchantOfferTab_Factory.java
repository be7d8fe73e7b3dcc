/*
 * Builds MerchantOfferTab instances for Dagger by pulling an ApiService, a Fragment, a
 * FragmentManager and a LocationService from four providers and passing them to the tab's
 * constructor in that order. The constructor only stores the providers, so nothing is resolved
 * until get() runs. The static create method builds the factory from providers, and
 * newMerchantOfferTab builds a tab from values the caller already holds.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.location.LocationService;

public final class MerchantOfferTab_Factory implements Factory<MerchantOfferTab> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  public MerchantOfferTab_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.fragmentProvider = fragmentProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  /**
   * Each call resolves all four providers again, left to right in argument order, and returns a
   * new tab. Whether the services inside are shared between tabs depends on what each provider
   * returns.
   */
  @Override
  public MerchantOfferTab get() {
    return new MerchantOfferTab(
        apiServiceProvider.get(),
        fragmentProvider.get(),
        topFragmentManagerProvider.get(),
        locationServiceProvider.get());
  }

  public static MerchantOfferTab_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    return new MerchantOfferTab_Factory(
        apiServiceProvider,
        fragmentProvider,
        topFragmentManagerProvider,
        locationServiceProvider);
  }

  public static MerchantOfferTab newMerchantOfferTab(
      ApiService apiService,
      Fragment fragment,
      FragmentManager topFragmentManager,
      LocationService locationService) {
    return new MerchantOfferTab(apiService, fragment, topFragmentManager, locationService);
  }
}
