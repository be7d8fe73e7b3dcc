/*
 * Gives Dagger MyMerchantCache objects, each built on the CacheService the stored provider
 * returns.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyMerchantCache_Factory implements Factory<MyMerchantCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public MyMerchantCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public MyMerchantCache get() {
    // Calls the provider each time rather than caching its result, so repeated calls yield
    // separate MyMerchantCache objects.
    return new MyMerchantCache(cacheServiceProvider.get());
  }

  public static MyMerchantCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new MyMerchantCache_Factory(cacheServiceProvider);
  }

  public static MyMerchantCache newMyMerchantCache(CacheService cacheService) {
    return new MyMerchantCache(cacheService);
  }
}
