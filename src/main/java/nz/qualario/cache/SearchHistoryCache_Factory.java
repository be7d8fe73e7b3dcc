/*
 * Builds SearchHistoryCache objects for Dagger, each bound to the CacheService the injected
 * provider returns at build time.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchHistoryCache_Factory implements Factory<SearchHistoryCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public SearchHistoryCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public SearchHistoryCache get() {
    // Looks up the CacheService through the provider on every call and wraps it in a new
    // SearchHistoryCache.
    return new SearchHistoryCache(cacheServiceProvider.get());
  }

  public static SearchHistoryCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new SearchHistoryCache_Factory(cacheServiceProvider);
  }

  public static SearchHistoryCache newSearchHistoryCache(CacheService cacheService) {
    return new SearchHistoryCache(cacheService);
  }
}
