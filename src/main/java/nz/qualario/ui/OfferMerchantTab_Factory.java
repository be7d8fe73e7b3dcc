/*
 * Builds OfferMerchantTab objects for Dagger from seven providers: ApiService, Context, Fragment,
 * FragmentManager, LocationService, a String tag and MerchantHandlers. The constructor and create
 * only store the providers. get then asks each one for a value, in that order, on every call and
 * passes them by position to the OfferMerchantTab constructor, so each call yields a new tab.
 * newOfferMerchantTab skips the providers and takes the seven values directly.
 */
package nz.qualario.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.location.LocationService;

public final class OfferMerchantTab_Factory implements Factory<OfferMerchantTab> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  /**
   * The tag arrives as a bare String, so only its sixth position in the constructor call sets it
   * apart from the other arguments.
   */
  private final Provider<String> tagProvider;

  private final Provider<MerchantHandlers> merchantHandlersProvider;

  public OfferMerchantTab_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider, Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider, Provider<String> tagProvider,
      Provider<MerchantHandlers> merchantHandlersProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.fragmentProvider = fragmentProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.tagProvider = tagProvider;
    this.merchantHandlersProvider = merchantHandlersProvider;
  }

  @Override
  public OfferMerchantTab get() {
    // Arguments are evaluated left to right, so if any provider throws, no tab is built and the
    // providers before it in the list have already been called.
    return new OfferMerchantTab(apiServiceProvider.get(), contextProvider.get(), fragmentProvider.get(), topFragmentManagerProvider.get(), locationServiceProvider.get(), tagProvider.get(), merchantHandlersProvider.get());
  }

  public static OfferMerchantTab_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider, Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider, Provider<String> tagProvider,
      Provider<MerchantHandlers> merchantHandlersProvider) {
    return new OfferMerchantTab_Factory(apiServiceProvider, contextProvider, fragmentProvider, topFragmentManagerProvider, locationServiceProvider, tagProvider, merchantHandlersProvider);
  }

  /**
   * Takes the same seven values in the same order that get passes them, for callers that already
   * hold them.
   */
  public static OfferMerchantTab newOfferMerchantTab(ApiService apiService, Context context,
      Fragment fragment, FragmentManager topFragmentManager, LocationService locationService,
      String tag, MerchantHandlers merchantHandlers) {
    return new OfferMerchantTab(apiService, context, fragment, topFragmentManager, locationService, tag, merchantHandlers);
  }
}
