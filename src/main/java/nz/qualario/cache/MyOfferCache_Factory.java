/*
 * Supplies MyOfferCache objects to Dagger, each built on a CacheService fetched from the injected
 * provider.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOfferCache_Factory implements Factory<MyOfferCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public MyOfferCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public MyOfferCache get() {
    // Each call fetches a CacheService and wraps it in a new MyOfferCache; nothing is kept between
    // calls.
    return new MyOfferCache(cacheServiceProvider.get());
  }

  public static MyOfferCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new MyOfferCache_Factory(cacheServiceProvider);
  }

  public static MyOfferCache newMyOfferCache(CacheService cacheService) {
    return new MyOfferCache(cacheService);
  }
}
