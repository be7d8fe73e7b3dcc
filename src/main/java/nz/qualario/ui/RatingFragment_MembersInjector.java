/*
 * Fills a RatingFragment's apiService and dataService fields from Dagger providers. injectMembers
 * fetches one instance from each provider on every call, the API service first. The static methods
 * set a single field for callers that already hold the dependency.
 */
package nz.qualario.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;

public final class RatingFragment_MembersInjector implements MembersInjector<RatingFragment> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<DataService> dataServiceProvider;

    public RatingFragment_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<DataService> dataServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static MembersInjector<RatingFragment> create(Provider<ApiService> apiServiceProvider, Provider<DataService> dataServiceProvider) {
        return new RatingFragment_MembersInjector(apiServiceProvider, dataServiceProvider);
    }

    @Override
    public void injectMembers(RatingFragment instance) {
        // Order matters only if one provider's get depends on the other being resolved; otherwise
        // the two calls are independent.
        injectApiService(instance, apiServiceProvider.get());
        injectDataService(instance, dataServiceProvider.get());
    }

    public static void injectApiService(RatingFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectDataService(RatingFragment instance, DataService dataService) {
        instance.dataService = dataService;
    }
}
