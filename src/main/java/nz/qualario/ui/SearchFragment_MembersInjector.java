/*
 * Wires six dependencies into a SearchFragment from Dagger providers: the API service, the data
 * service, a FragmentManager bound as the top one, and the merchant, search-history and category
 * caches. create and the constructor only store the providers, and nothing is resolved until
 * injectMembers runs. injectMembers then calls get on each provider in declaration order and
 * assigns the result through the matching static method. The static inject methods can also be
 * called on their own to set a single field. Because they write the fields directly, those fields
 * must be reachable from this package.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.cache.AllMerchantsCache;
import nz.qualario.cache.CategoryCache;
import nz.qualario.cache.SearchHistoryCache;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
    /**
     * Each field is final and set once in the constructor, so one injector always resolves from
     * the same providers.
     */
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<DataService> dataServiceProvider;

    private final Provider<FragmentManager> topFragmentManagerProvider;

    private final Provider<AllMerchantsCache> merchantCacheProvider;

    private final Provider<SearchHistoryCache> searchHistoryCacheProvider;

    private final Provider<CategoryCache> categoryCacheProvider;

    public SearchFragment_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<DataService> dataServiceProvider, Provider<FragmentManager> topFragmentManagerProvider, Provider<AllMerchantsCache> merchantCacheProvider, Provider<SearchHistoryCache> searchHistoryCacheProvider, Provider<CategoryCache> categoryCacheProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.dataServiceProvider = dataServiceProvider;
        this.topFragmentManagerProvider = topFragmentManagerProvider;
        this.merchantCacheProvider = merchantCacheProvider;
        this.searchHistoryCacheProvider = searchHistoryCacheProvider;
        this.categoryCacheProvider = categoryCacheProvider;
    }

    public static MembersInjector<SearchFragment> create(Provider<ApiService> apiServiceProvider,
            Provider<DataService> dataServiceProvider,
            Provider<FragmentManager> topFragmentManagerProvider,
            Provider<AllMerchantsCache> merchantCacheProvider,
            Provider<SearchHistoryCache> searchHistoryCacheProvider,
            Provider<CategoryCache> categoryCacheProvider) {
        return new SearchFragment_MembersInjector(apiServiceProvider, dataServiceProvider, topFragmentManagerProvider, merchantCacheProvider, searchHistoryCacheProvider, categoryCacheProvider);
    }

    @Override
    public void injectMembers(SearchFragment instance) {
        // Resolution follows the field order above. If one provider throws, the fields before it
        // are already assigned and those after it keep their previous values.
        injectApiService(instance, apiServiceProvider.get());
        injectDataService(instance, dataServiceProvider.get());
        // The FragmentManager comes from the graph rather than from the fragment's own getters, so
        // the fragment works with whichever manager that binding provides.
        injectTopFragmentManager(instance, topFragmentManagerProvider.get());
        // The merchant cache is an AllMerchantsCache, even though the field name says only
        // merchantCache.
        injectMerchantCache(instance, merchantCacheProvider.get());
        injectSearchHistoryCache(instance, searchHistoryCacheProvider.get());
        injectCategoryCache(instance, categoryCacheProvider.get());
    }

    public static void injectApiService(SearchFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectDataService(SearchFragment instance, DataService dataService) {
        instance.dataService = dataService;
    }

    /**
     * Like the other static methods, this overwrites the field on every call without checking its
     * current value.
     */
    public static void injectTopFragmentManager(SearchFragment instance,
            FragmentManager topFragmentManager) {
        instance.topFragmentManager = topFragmentManager;
    }

    public static void injectMerchantCache(SearchFragment instance, AllMerchantsCache merchantCache) {
        instance.merchantCache = merchantCache;
    }

    public static void injectSearchHistoryCache(SearchFragment instance,
            SearchHistoryCache searchHistoryCache) {
        instance.searchHistoryCache = searchHistoryCache;
    }

    public static void injectCategoryCache(SearchFragment instance, CategoryCache categoryCache) {
        instance.categoryCache = categoryCache;
    }
}
