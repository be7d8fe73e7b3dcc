/*
 * Fills three fields of an existing LoginHomeFragment: apiService, progressDisplay and
 * rxPermissions. The providers are stored at construction and called only when injectMembers runs,
 * once each and in that order. Each value goes to a static setter that writes the field directly,
 * so the fields stay unset until injection completes.
 */
package nz.qualario.ui;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.view.ModalProgressDisplay;

public final class LoginHomeFragment_MembersInjector implements MembersInjector<LoginHomeFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ModalProgressDisplay> progressDisplayProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  public LoginHomeFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<ModalProgressDisplay> progressDisplayProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.progressDisplayProvider = progressDisplayProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  /**
   * Works like the constructor but returns the MembersInjector interface; the providers are not
   * called or checked for null here.
   */
  public static MembersInjector<LoginHomeFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<ModalProgressDisplay> progressDisplayProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    return new LoginHomeFragment_MembersInjector(
        apiServiceProvider, progressDisplayProvider, rxPermissionsProvider);
  }

  @Override
  public void injectMembers(LoginHomeFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectProgressDisplay(instance, progressDisplayProvider.get());
    // The RxPermissions object comes last, so if an earlier provider throws it is never requested
    // and the field stays unset.
    injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  public static void injectApiService(LoginHomeFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectProgressDisplay(
      LoginHomeFragment instance, ModalProgressDisplay progressDisplay) {
    instance.progressDisplay = progressDisplay;
  }

  public static void injectRxPermissions(LoginHomeFragment instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
