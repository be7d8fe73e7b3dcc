/*
 * Builds AllMerchantsCache objects for Dagger, each one handed the CacheService that the injected
 * provider returns when it is built.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllMerchantsCache_Factory implements Factory<AllMerchantsCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public AllMerchantsCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public AllMerchantsCache get() {
    // Asks the provider again on every call, so each get yields a new AllMerchantsCache; whether
    // they share one CacheService depends on the provider.
    return new AllMerchantsCache(cacheServiceProvider.get());
  }

  public static AllMerchantsCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new AllMerchantsCache_Factory(cacheServiceProvider);
  }

  public static AllMerchantsCache newAllMerchantsCache(CacheService cacheService) {
    return new AllMerchantsCache(cacheService);
  }
}
