/*
 * Produces NearbyMerchantCache objects for Dagger, each one wired to the CacheService its provider
 * hands back.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearbyMerchantCache_Factory implements Factory<NearbyMerchantCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public NearbyMerchantCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public NearbyMerchantCache get() {
    // A new NearbyMerchantCache is built per call, and the CacheService is looked up through the
    // provider only at this point.
    return new NearbyMerchantCache(cacheServiceProvider.get());
  }

  public static NearbyMerchantCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new NearbyMerchantCache_Factory(cacheServiceProvider);
  }

  public static NearbyMerchantCache newNearbyMerchantCache(CacheService cacheService) {
    return new NearbyMerchantCache(cacheService);
  }
}
