/*
 * Assembles NearbyMerchantTab objects from ten providers: services, a cache, the hosting Android
 * objects, merchant handlers and a String tag. The constructor and create only store the
 * providers. get() resolves all ten in declaration order and passes them by position to the tab's
 * constructor, producing a new tab on each call. newNearbyMerchantTab is the provider-free path
 * and takes the ten resolved values in the same order.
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
import nz.qualario.cache.NearbyMerchantCache;
import nz.qualario.location.LocationService;

public final class NearbyMerchantTab_Factory implements Factory<NearbyMerchantTab> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Context and Activity come from separate providers, so the tab may receive a Context that is
   * not that Activity; which objects they are depends on the bindings that supply them.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<NearbyMerchantCache> nearbyMerchantCacheProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<MerchantHandlers> merchantHandlersProvider;

  /**
   * A String binding is matched by type alone, so any Provider<String> fits here; a
   * Factory<String> such as NearbyFragment_Module_TagFactory would deliver the module's tag.
   */
  private final Provider<String> tagProvider;

  public NearbyMerchantTab_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<NearbyMerchantCache> nearbyMerchantCacheProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<MerchantHandlers> merchantHandlersProvider,
      Provider<String> tagProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.nearbyMerchantCacheProvider = nearbyMerchantCacheProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.fragmentProvider = fragmentProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.merchantHandlersProvider = merchantHandlersProvider;
    this.tagProvider = tagProvider;
  }

  /**
   * Provider lookups run in argument order. If one provider throws, the providers after it are
   * never asked and no tab is built.
   */
  @Override
  public NearbyMerchantTab get() {
    return new NearbyMerchantTab(
        apiServiceProvider.get(),
        contextProvider.get(),
        activityProvider.get(),
        nearbyMerchantCacheProvider.get(),
        dataServiceProvider.get(),
        fragmentProvider.get(),
        topFragmentManagerProvider.get(),
        locationServiceProvider.get(),
        merchantHandlersProvider.get(),
        tagProvider.get());
  }

  public static NearbyMerchantTab_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<NearbyMerchantCache> nearbyMerchantCacheProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Fragment> fragmentProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<MerchantHandlers> merchantHandlersProvider,
      Provider<String> tagProvider) {
    return new NearbyMerchantTab_Factory(
        apiServiceProvider,
        contextProvider,
        activityProvider,
        nearbyMerchantCacheProvider,
        dataServiceProvider,
        fragmentProvider,
        topFragmentManagerProvider,
        locationServiceProvider,
        merchantHandlersProvider,
        tagProvider);
  }

  /**
   * The compiler only partly checks argument order here: an Activity placed in the Context slot
   * still compiles, because Activity is a Context. Keep the order in step with the constructor by
   * hand.
   */
  public static NearbyMerchantTab newNearbyMerchantTab(
      ApiService apiService,
      Context context,
      Activity activity,
      NearbyMerchantCache nearbyMerchantCache,
      DataService dataService,
      Fragment fragment,
      FragmentManager topFragmentManager,
      LocationService locationService,
      MerchantHandlers merchantHandlers,
      String tag) {
    return new NearbyMerchantTab(
        apiService,
        context,
        activity,
        nearbyMerchantCache,
        dataService,
        fragment,
        topFragmentManager,
        locationService,
        merchantHandlers,
        tag);
  }
}
