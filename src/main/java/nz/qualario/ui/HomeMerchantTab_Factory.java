/*
 * Creates HomeMerchantTab instances from eight providers: an ApiService, a Context, a
 * MyMerchantCache, a Fragment, a top-level FragmentManager, a LocationService, a String tag and
 * MerchantHandlers. get() resolves every provider anew and calls the constructor, so each call
 * yields a separate tab object. newHomeMerchantTab does the same with values the caller already
 * holds.
 */
package nz.qualario.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.cache.MyMerchantCache;
import nz.qualario.location.LocationService;

public final class HomeMerchantTab_Factory implements Factory<HomeMerchantTab> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyMerchantCache> myMerchantCacheProvider;

  /**
   * The tab receives a plain Fragment rather than HomeFragment, so it sees only the Fragment API
   * of whatever the binding supplies.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  /**
   * The tag is passed straight through; a null from this provider reaches the constructor
   * unchecked.
   */
  private final Provider<String> tagProvider;

  private final Provider<MerchantHandlers> merchantHandlersProvider;

  public HomeMerchantTab_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<MyMerchantCache> myMerchantCacheProvider,
      Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<String> tagProvider,
      Provider<MerchantHandlers> merchantHandlersProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.myMerchantCacheProvider = myMerchantCacheProvider;
    this.fragmentProvider = fragmentProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.tagProvider = tagProvider;
    this.merchantHandlersProvider = merchantHandlersProvider;
  }

  @Override
  public HomeMerchantTab get() {
    // Every call resolves all eight providers in argument order and builds a new HomeMerchantTab;
    // this factory keeps no instance between calls.
    return new HomeMerchantTab(
        apiServiceProvider.get(),
        contextProvider.get(),
        myMerchantCacheProvider.get(),
        fragmentProvider.get(),
        topFragmentManagerProvider.get(),
        locationServiceProvider.get(),
        tagProvider.get(),
        merchantHandlersProvider.get());
  }

  public static HomeMerchantTab_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<MyMerchantCache> myMerchantCacheProvider,
      Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<String> tagProvider,
      Provider<MerchantHandlers> merchantHandlersProvider) {
    return new HomeMerchantTab_Factory(
        apiServiceProvider,
        contextProvider,
        myMerchantCacheProvider,
        fragmentProvider,
        topFragmentManagerProvider,
        locationServiceProvider,
        tagProvider,
        merchantHandlersProvider);
  }

  /**
   * Builds the tab from values the caller already holds and skips the providers; the arguments are
   * not checked, so nulls reach the constructor as is.
   */
  public static HomeMerchantTab newHomeMerchantTab(
      ApiService apiService,
      Context context,
      MyMerchantCache myMerchantCache,
      Fragment fragment,
      FragmentManager topFragmentManager,
      LocationService locationService,
      String tag,
      MerchantHandlers merchantHandlers) {
    return new HomeMerchantTab(
        apiService,
        context,
        myMerchantCache,
        fragment,
        topFragmentManager,
        locationService,
        tag,
        merchantHandlers);
  }
}
