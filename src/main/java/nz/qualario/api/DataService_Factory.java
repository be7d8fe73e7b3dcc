/*
 * Lets Dagger construct DataService from an API service and six caches. The factory stores one
 * provider per dependency. get resolves each provider in the constructor's parameter order and
 * builds a new DataService, while newDataService does the same from values the caller already
 * holds. The argument order must match the DataService constructor exactly.
 */
package nz.qualario.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.cache.AllMerchantsCache;
import nz.qualario.cache.CardCache;
import nz.qualario.cache.MyMerchantCache;
import nz.qualario.cache.NearbyMerchantCache;
import nz.qualario.cache.RegionCache;
import nz.qualario.cache.UserCache;

public final class DataService_Factory implements Factory<DataService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<NearbyMerchantCache> nearbyMerchantCacheProvider;

  private final Provider<AllMerchantsCache> allMerchantsCacheProvider;

  private final Provider<UserCache> userCacheProvider;

  private final Provider<CardCache> cardCacheProvider;

  private final Provider<MyMerchantCache> myMerchantCacheProvider;

  private final Provider<RegionCache> regionCacheProvider;

  public DataService_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<NearbyMerchantCache> nearbyMerchantCacheProvider,
      Provider<AllMerchantsCache> allMerchantsCacheProvider,
      Provider<UserCache> userCacheProvider,
      Provider<CardCache> cardCacheProvider,
      Provider<MyMerchantCache> myMerchantCacheProvider,
      Provider<RegionCache> regionCacheProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.nearbyMerchantCacheProvider = nearbyMerchantCacheProvider;
    this.allMerchantsCacheProvider = allMerchantsCacheProvider;
    this.userCacheProvider = userCacheProvider;
    this.cardCacheProvider = cardCacheProvider;
    this.myMerchantCacheProvider = myMerchantCacheProvider;
    this.regionCacheProvider = regionCacheProvider;
  }

  /**
   * Every call returns a fresh DataService. Whether the caches and API service are shared between
   * those instances depends on how each provider is scoped, not on this factory.
   */
  @Override
  public DataService get() {
    return new DataService(
        apiServiceProvider.get(),
        nearbyMerchantCacheProvider.get(),
        allMerchantsCacheProvider.get(),
        userCacheProvider.get(),
        cardCacheProvider.get(),
        myMerchantCacheProvider.get(),
        regionCacheProvider.get());
  }

  /**
   * create only wraps the providers and resolves nothing, so no cache or API service is built
   * until get is called.
   */
  public static DataService_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<NearbyMerchantCache> nearbyMerchantCacheProvider,
      Provider<AllMerchantsCache> allMerchantsCacheProvider,
      Provider<UserCache> userCacheProvider,
      Provider<CardCache> cardCacheProvider,
      Provider<MyMerchantCache> myMerchantCacheProvider,
      Provider<RegionCache> regionCacheProvider) {
    return new DataService_Factory(
        apiServiceProvider,
        nearbyMerchantCacheProvider,
        allMerchantsCacheProvider,
        userCacheProvider,
        cardCacheProvider,
        myMerchantCacheProvider,
        regionCacheProvider);
  }

  /**
   * Used where the component already has the dependencies in hand. It bypasses the providers
   * entirely, so a null for any argument reaches the DataService constructor unchecked.
   */
  public static DataService newDataService(
      ApiService apiService,
      NearbyMerchantCache nearbyMerchantCache,
      AllMerchantsCache allMerchantsCache,
      UserCache userCache,
      CardCache cardCache,
      MyMerchantCache myMerchantCache,
      RegionCache regionCache) {
    return new DataService(
        apiService,
        nearbyMerchantCache,
        allMerchantsCache,
        userCache,
        cardCache,
        myMerchantCache,
        regionCache);
  }
}
