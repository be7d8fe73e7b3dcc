/*
 * Dagger factory that gives out UserCache objects, each wrapping the CacheService its provider
 * returns.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCache_Factory implements Factory<UserCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public UserCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public UserCache get() {
    // Every call asks the provider again and wraps the result in a newly built UserCache.
    return new UserCache(cacheServiceProvider.get());
  }

  public static UserCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new UserCache_Factory(cacheServiceProvider);
  }

  public static UserCache newUserCache(CacheService cacheService) {
    return new UserCache(cacheService);
  }
}
