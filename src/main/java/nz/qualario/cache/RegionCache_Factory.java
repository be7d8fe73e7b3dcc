/*
 * Creates RegionCache objects for Dagger, passing each the CacheService the provider returns.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionCache_Factory implements Factory<RegionCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public RegionCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public RegionCache get() {
    // Each call builds a new RegionCache; the CacheService it gets is whatever the provider
    // supplies at that call.
    return new RegionCache(cacheServiceProvider.get());
  }

  public static RegionCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new RegionCache_Factory(cacheServiceProvider);
  }

  public static RegionCache newRegionCache(CacheService cacheService) {
    return new RegionCache(cacheService);
  }
}
