/*
 * Builds SearchResultMerchantTab objects from nine values, each taken from its own provider. The
 * static create method wraps the providers, and get() asks every provider and passes the results,
 * in order, to the tab's constructor. The static newSearchResultMerchantTab takes the nine values
 * directly for callers that already hold them.
 */
package nz.qualario.ui;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.location.LocationService;

public final class SearchResultMerchantTab_Factory implements Factory<SearchResultMerchantTab> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Context and Activity come from separate providers, so the tab gets both even when they refer
   * to the same object.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<MerchantHandlers> merchantHandlersProvider;

  /**
   * The tag is a bare String binding, so the value depends on whichever String provider is given
   * here.
   */
  private final Provider<String> tagProvider;

  /**
   * Only stores the providers; no dependency is created until get() is called.
   */
  public SearchResultMerchantTab_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider, Provider<Activity> activityProvider,
      Provider<DataService> dataServiceProvider, Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<MerchantHandlers> merchantHandlersProvider, Provider<String> tagProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.fragmentProvider = fragmentProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.merchantHandlersProvider = merchantHandlersProvider;
    this.tagProvider = tagProvider;
  }

  @Override
  public SearchResultMerchantTab get() {
    return new SearchResultMerchantTab(apiServiceProvider.get(), contextProvider.get(), activityProvider.get(), dataServiceProvider.get(), fragmentProvider.get(), topFragmentManagerProvider.get(), locationServiceProvider.get(), merchantHandlersProvider.get(), tagProvider.get());
  }

  /**
   * Forwards the nine providers unchanged to the constructor.
   */
  public static SearchResultMerchantTab_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider, Provider<Activity> activityProvider,
      Provider<DataService> dataServiceProvider, Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<MerchantHandlers> merchantHandlersProvider, Provider<String> tagProvider) {
    return new SearchResultMerchantTab_Factory(apiServiceProvider, contextProvider, activityProvider, dataServiceProvider, fragmentProvider, topFragmentManagerProvider, locationServiceProvider, merchantHandlersProvider, tagProvider);
  }

  /**
   * Arguments go to the constructor in the same order as in get(). No null check is done here.
   */
  public static SearchResultMerchantTab newSearchResultMerchantTab(ApiService apiService,
      Context context, Activity activity, DataService dataService, Fragment fragment,
      FragmentManager topFragmentManager, LocationService locationService,
      MerchantHandlers merchantHandlers, String tag) {
    return new SearchResultMerchantTab(apiService, context, activity, dataService, fragment, topFragmentManager, locationService, merchantHandlers, tag);
  }
}
