/*
 * Sets a RegisterExtendedFragment's apiService and progressDisplay fields from Dagger providers.
 * injectMembers calls get on each provider once per injection, the API service first, then the
 * progress display. The static inject methods each assign one field directly for callers that
 * already hold the dependency.
 */
package nz.qualario.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.view.ModalProgressDisplay;

public final class RegisterExtendedFragment_MembersInjector implements MembersInjector<RegisterExtendedFragment> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<ModalProgressDisplay> progressDisplayProvider;

    public RegisterExtendedFragment_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<ModalProgressDisplay> progressDisplayProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.progressDisplayProvider = progressDisplayProvider;
    }

    public static MembersInjector<RegisterExtendedFragment> create(Provider<ApiService> apiServiceProvider, Provider<ModalProgressDisplay> progressDisplayProvider) {
        return new RegisterExtendedFragment_MembersInjector(apiServiceProvider, progressDisplayProvider);
    }

    @Override
    public void injectMembers(RegisterExtendedFragment instance) {
        // If the first provider throws, progressDisplay stays unset because the second call is
        // never reached.
        injectApiService(instance, apiServiceProvider.get());
        injectProgressDisplay(instance, progressDisplayProvider.get());
    }

    public static void injectApiService(RegisterExtendedFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    /**
     * Kept static so the assignment can be reused without building a member injector.
     */
    public static void injectProgressDisplay(RegisterExtendedFragment instance,
            ModalProgressDisplay progressDisplay) {
        instance.progressDisplay = progressDisplay;
    }
}
