/*
 * Fills four fields of a RegisterBasicFragment from Dagger providers: the API service, the auth
 * service, the hosting MainActivity and a modal progress display. injectMembers resolves them in a
 * fixed order and takes one instance per provider per call. Each static inject method assigns one
 * field, so a caller holding a dependency can set it without the member injector. The fragment's
 * fields must be visible to this package, because the assignments reach them directly.
 */
package nz.qualario.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.util.AuthService;
import nz.qualario.view.ModalProgressDisplay;

public final class RegisterBasicFragment_MembersInjector implements MembersInjector<RegisterBasicFragment> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<AuthService> authServiceProvider;

    private final Provider<MainActivity> mainActivityProvider;

    private final Provider<ModalProgressDisplay> progressDisplayProvider;

    public RegisterBasicFragment_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<AuthService> authServiceProvider, Provider<MainActivity> mainActivityProvider, Provider<ModalProgressDisplay> progressDisplayProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.authServiceProvider = authServiceProvider;
        this.mainActivityProvider = mainActivityProvider;
        this.progressDisplayProvider = progressDisplayProvider;
    }

    public static MembersInjector<RegisterBasicFragment> create(Provider<ApiService> apiServiceProvider, Provider<AuthService> authServiceProvider, Provider<MainActivity> mainActivityProvider, Provider<ModalProgressDisplay> progressDisplayProvider) {
        return new RegisterBasicFragment_MembersInjector(apiServiceProvider, authServiceProvider, mainActivityProvider, progressDisplayProvider);
    }

    @Override
    public void injectMembers(RegisterBasicFragment instance) {
        // Order is API, auth, activity, then progress display. A provider that throws leaves the
        // earlier fields already set and the later ones untouched.
        injectApiService(instance, apiServiceProvider.get());
        injectAuthService(instance, authServiceProvider.get());
        // The activity reference comes from the dependency graph rather than from the fragment's
        // own host lookup, so it is whatever the MainActivity binding supplies at injection time.
        injectMainActivity(instance, mainActivityProvider.get());
        injectProgressDisplay(instance, progressDisplayProvider.get());
    }

    public static void injectApiService(RegisterBasicFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectAuthService(RegisterBasicFragment instance, AuthService authService) {
        instance.authService = authService;
    }

    public static void injectMainActivity(RegisterBasicFragment instance, MainActivity mainActivity) {
        instance.mainActivity = mainActivity;
    }

    /**
     * The progress display is injected last, after the services and the activity it may be shown
     * over are in place.
     */
    public static void injectProgressDisplay(RegisterBasicFragment instance,
            ModalProgressDisplay progressDisplay) {
        instance.progressDisplay = progressDisplay;
    }
}
