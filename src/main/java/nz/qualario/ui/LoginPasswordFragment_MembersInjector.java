/*
 * Fills the three dependency fields of a LoginPasswordFragment from providers that are stored at
 * construction. The constructor and create only keep the providers, while injectMembers asks each
 * provider once per call and writes the result straight into the fragment's fields, so those
 * fields must be visible within this package. The static inject methods set a single field from a
 * value the caller already holds, with no provider involved.
 */
package nz.qualario.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.util.AuthService;
import nz.qualario.view.ModalProgressDisplay;

public final class LoginPasswordFragment_MembersInjector implements MembersInjector<LoginPasswordFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<ModalProgressDisplay> progressDisplayProvider;

  public LoginPasswordFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ModalProgressDisplay> progressDisplayProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.progressDisplayProvider = progressDisplayProvider;
  }

  public static MembersInjector<LoginPasswordFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ModalProgressDisplay> progressDisplayProvider) {
    return new LoginPasswordFragment_MembersInjector(
        apiServiceProvider, authServiceProvider, progressDisplayProvider);
  }

  @Override
  public void injectMembers(LoginPasswordFragment instance) {
    // Fields are filled in a fixed order: API service, then auth service, then progress display.
    // Whether each get() returns a fresh or a shared object depends on the provider's scope, not
    // on this class.
    instance.apiService = apiServiceProvider.get();
    instance.authService = authServiceProvider.get();
    instance.progressDisplay = progressDisplayProvider.get();
  }

  /**
   * Sets only apiService and leaves the other two fields as they are, so a caller can inject
   * fields one at a time.
   */
  public static void injectApiService(
      LoginPasswordFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectAuthService(
      LoginPasswordFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectProgressDisplay(
      LoginPasswordFragment instance, ModalProgressDisplay progressDisplay) {
    instance.progressDisplay = progressDisplay;
  }
}
