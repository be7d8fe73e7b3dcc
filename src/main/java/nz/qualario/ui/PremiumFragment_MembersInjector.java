/*
 * Sets a PremiumFragment's cacheService and dataService fields from Dagger providers.
 * injectMembers takes one instance from each provider per call, the cache first. The static inject
 * methods let callers set either field directly without a provider.
 */
package nz.qualario.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.DataService;
import nz.qualario.cache.CacheService;

public final class PremiumFragment_MembersInjector implements MembersInjector<PremiumFragment> {
    private final Provider<CacheService> cacheServiceProvider;

    private final Provider<DataService> dataServiceProvider;

    public PremiumFragment_MembersInjector(Provider<CacheService> cacheServiceProvider, Provider<DataService> dataServiceProvider) {
        this.cacheServiceProvider = cacheServiceProvider;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static MembersInjector<PremiumFragment> create(Provider<CacheService> cacheServiceProvider, Provider<DataService> dataServiceProvider) {
        return new PremiumFragment_MembersInjector(cacheServiceProvider, dataServiceProvider);
    }

    @Override
    public void injectMembers(PremiumFragment instance) {
        // Each call asks the provider again, so whether two fragments share an instance depends on
        // how the provider is bound.
        injectCacheService(instance, cacheServiceProvider.get());
        injectDataService(instance, dataServiceProvider.get());
    }

    public static void injectCacheService(PremiumFragment instance, CacheService cacheService) {
        instance.cacheService = cacheService;
    }

    public static void injectDataService(PremiumFragment instance, DataService dataService) {
        instance.dataService = dataService;
    }
}
