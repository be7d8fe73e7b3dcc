/*
 * Sets a FilteredResultFragment's API service, data service, location service, top FragmentManager
 * and user cache from five providers captured at construction. injectMembers asks each provider
 * once per call and passes the result to a static setter that assigns the matching field; the
 * setters also work alone for a single field. Nothing is null-checked, so whatever a provider
 * returns is stored as is.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.cache.UserCache;
import nz.qualario.location.LocationService;

public final class FilteredResultFragment_MembersInjector implements MembersInjector<FilteredResultFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<UserCache> userCacheProvider;

  /**
   * Only keeps the providers; resolution waits until injectMembers.
   */
  public FilteredResultFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<DataService> dataServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider, Provider<UserCache> userCacheProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.userCacheProvider = userCacheProvider;
  }

  public static MembersInjector<FilteredResultFragment> create(
      Provider<ApiService> apiServiceProvider, Provider<DataService> dataServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<UserCache> userCacheProvider) {
    // Static form of the constructor, same argument order.
    return new FilteredResultFragment_MembersInjector(apiServiceProvider, dataServiceProvider, locationServiceProvider, topFragmentManagerProvider, userCacheProvider);
  }

  @Override
  public void injectMembers(FilteredResultFragment instance) {
    // Assignment order is fixed, ending with the user cache; a provider that throws leaves earlier
    // fields set and later ones unchanged.
    injectApiService(instance, apiServiceProvider.get());
    injectDataService(instance, dataServiceProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
    injectUserCache(instance, userCacheProvider.get());
  }

  public static void injectApiService(FilteredResultFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectDataService(FilteredResultFragment instance, DataService dataService) {
    instance.dataService = dataService;
  }

  public static void injectLocationService(FilteredResultFragment instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectTopFragmentManager(FilteredResultFragment instance,
      FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }

  /**
   * Like the other setters, this writes the package-visible field directly and needs no injector
   * instance.
   */
  public static void injectUserCache(FilteredResultFragment instance, UserCache userCache) {
    instance.userCache = userCache;
  }
}
