/*
 * Sets the five dependencies a FeaturedOfferListFragment needs: API service, featured-offer cache,
 * location service, top FragmentManager and an Otto event Bus. The providers are kept from
 * construction and each is asked once per injectMembers call, with the value handed to a static
 * setter that writes the field directly. The setters can be called alone to set one field, and
 * none checks for null.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.cache.FeaturedOfferCache;
import nz.qualario.location.LocationService;

public final class FeaturedOfferListFragment_MembersInjector implements MembersInjector<FeaturedOfferListFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<FeaturedOfferCache> featuredOfferCacheProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  /**
   * Provider of the Otto Bus; it is read last in injectMembers.
   */
  private final Provider<Bus> busProvider;

  /**
   * Stores the providers without calling any of them.
   */
  public FeaturedOfferListFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<FeaturedOfferCache> featuredOfferCacheProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider, Provider<Bus> busProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.featuredOfferCacheProvider = featuredOfferCacheProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<FeaturedOfferListFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<FeaturedOfferCache> featuredOfferCacheProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider, Provider<Bus> busProvider) {
    // Static form of the constructor with the same argument order.
    return new FeaturedOfferListFragment_MembersInjector(apiServiceProvider, featuredOfferCacheProvider, locationServiceProvider, topFragmentManagerProvider, busProvider);
  }

  @Override
  public void injectMembers(FeaturedOfferListFragment instance) {
    // Values are fetched and assigned in declaration order; if any provider throws, the fields
    // before it remain set and those after stay as they were.
    injectApiService(instance, apiServiceProvider.get());
    injectFeaturedOfferCache(instance, featuredOfferCacheProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectApiService(FeaturedOfferListFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectFeaturedOfferCache(FeaturedOfferListFragment instance,
      FeaturedOfferCache featuredOfferCache) {
    instance.featuredOfferCache = featuredOfferCache;
  }

  public static void injectLocationService(FeaturedOfferListFragment instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectTopFragmentManager(FeaturedOfferListFragment instance,
      FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }

  /**
   * Writes only the bus field; registering the fragment with the bus is not done here.
   */
  public static void injectBus(FeaturedOfferListFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
