/*
 * Supplies CacheService objects to Dagger, each built from whatever Context the injected provider
 * yields.
 */
package nz.qualario.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheService_Factory implements Factory<CacheService> {
  private final Provider<Context> contextProvider;

  public CacheService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheService get() {
    // Each call builds a new CacheService around the Context returned by this call's provider
    // lookup, not one captured in the constructor.
    return new CacheService(contextProvider.get());
  }

  public static CacheService_Factory create(Provider<Context> contextProvider) {
    return new CacheService_Factory(contextProvider);
  }

  public static CacheService newCacheService(Context context) {
    return new CacheService(context);
  }
}
