/*
 * Supplies TransactionCache objects to Dagger, each built on the CacheService that the stored
 * provider yields.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionCache_Factory implements Factory<TransactionCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public TransactionCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public TransactionCache get() {
    // Asks the provider on each call and builds a new TransactionCache, so separate calls never
    // return the same object.
    return new TransactionCache(cacheServiceProvider.get());
  }

  public static TransactionCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new TransactionCache_Factory(cacheServiceProvider);
  }

  public static TransactionCache newTransactionCache(CacheService cacheService) {
    return new TransactionCache(cacheService);
  }
}
