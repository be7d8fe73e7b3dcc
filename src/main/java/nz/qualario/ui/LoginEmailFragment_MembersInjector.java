/*
 * Fills the apiService and progressDisplay fields of an existing LoginEmailFragment. injectMembers
 * calls each provider's get() once, apiService first, and passes the result to a static setter
 * that assigns the field directly.
 */
package nz.qualario.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.view.ModalProgressDisplay;

public final class LoginEmailFragment_MembersInjector implements MembersInjector<LoginEmailFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ModalProgressDisplay> progressDisplayProvider;

  public LoginEmailFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<ModalProgressDisplay> progressDisplayProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.progressDisplayProvider = progressDisplayProvider;
  }

  public static MembersInjector<LoginEmailFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<ModalProgressDisplay> progressDisplayProvider) {
    return new LoginEmailFragment_MembersInjector(
        apiServiceProvider, progressDisplayProvider);
  }

  @Override
  public void injectMembers(LoginEmailFragment instance) {
    // If the ApiService provider throws, progressDisplay is left unset; the fields are not usable
    // until this method has completed.
    injectApiService(instance, apiServiceProvider.get());
    injectProgressDisplay(instance, progressDisplayProvider.get());
  }

  public static void injectApiService(LoginEmailFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * Assigns without a null check, so a null display is stored as is; the field must be reachable
   * from this package.
   */
  public static void injectProgressDisplay(
      LoginEmailFragment instance, ModalProgressDisplay progressDisplay) {
    instance.progressDisplay = progressDisplay;
  }
}
