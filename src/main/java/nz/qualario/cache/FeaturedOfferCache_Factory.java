/*
 * Dagger factory for FeaturedOfferCache: every get builds a new instance around the CacheService
 * its provider returns at that moment.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedOfferCache_Factory implements Factory<FeaturedOfferCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public FeaturedOfferCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public FeaturedOfferCache get() {
    return new FeaturedOfferCache(cacheServiceProvider.get());
  }

  public static FeaturedOfferCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new FeaturedOfferCache_Factory(cacheServiceProvider);
  }

  /**
   * Builds directly from a caller-supplied CacheService, with no provider lookup, for callers that
   * already hold one.
   */
  public static FeaturedOfferCache newFeaturedOfferCache(CacheService cacheService) {
    return new FeaturedOfferCache(cacheService);
  }
}
