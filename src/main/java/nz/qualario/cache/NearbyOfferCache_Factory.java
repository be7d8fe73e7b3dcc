/*
 * Dagger factory that builds a NearbyOfferCache around the CacheService obtained from its
 * provider.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearbyOfferCache_Factory implements Factory<NearbyOfferCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public NearbyOfferCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public NearbyOfferCache get() {
    // The provider is asked here on every call, so each result is a separate NearbyOfferCache.
    return new NearbyOfferCache(cacheServiceProvider.get());
  }

  public static NearbyOfferCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new NearbyOfferCache_Factory(cacheServiceProvider);
  }

  public static NearbyOfferCache newNearbyOfferCache(CacheService cacheService) {
    return new NearbyOfferCache(cacheService);
  }
}
