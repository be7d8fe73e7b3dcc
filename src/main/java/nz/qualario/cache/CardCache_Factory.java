/*
 * Creates CardCache objects for Dagger, wiring each one to a CacheService taken from a provider.
 */
package nz.qualario.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardCache_Factory implements Factory<CardCache> {
  private final Provider<CacheService> cacheServiceProvider;

  public CardCache_Factory(Provider<CacheService> cacheServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public CardCache get() {
    // Makes a fresh CardCache per call; the provider is asked on every call rather than once when
    // the factory is built.
    return new CardCache(cacheServiceProvider.get());
  }

  public static CardCache_Factory create(Provider<CacheService> cacheServiceProvider) {
    return new CardCache_Factory(cacheServiceProvider);
  }

  public static CardCache newCardCache(CacheService cacheService) {
    return new CardCache(cacheService);
  }
}
