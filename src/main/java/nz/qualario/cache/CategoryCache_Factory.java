/*
 * Produces CategoryCache objects for Dagger, each given the CacheService from the provider this
 * factory was created with.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryCache_Factory implements Factory<CategoryCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public CategoryCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public CategoryCache get() {
    // The provider is read here, at call time, so each get returns a new CategoryCache.
    return new CategoryCache(cacheServiceProvider.get());
  }

  public static CategoryCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new CategoryCache_Factory(cacheServiceProvider);
  }

  /**
   * Skips any provider and wraps the given CacheService directly.
   */
  public static CategoryCache newCategoryCache(CacheService cacheService) {
    return new CategoryCache(cacheService);
  }
}
