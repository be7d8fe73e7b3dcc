/*
 * Fills four fields of an existing MerchantMapFragment: a location service, a progress display, a
 * FragmentManager and the API service. The providers are stored at construction and resolved only
 * when injectMembers runs, one get each in a fixed order, and each value goes through a static
 * setter that writes the matching field. No base-class injector is called, so only these four
 * fields change.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.location.LocationService;
import nz.qualario.view.TransparentProgressDisplay;

public final class MerchantMapFragment_MembersInjector implements MembersInjector<MerchantMapFragment> {
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<TransparentProgressDisplay> progressDisplayProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Keeps the providers without resolving them. Building the injector has no side effects on any
   * binding.
   */
  public MerchantMapFragment_MembersInjector(
      Provider<LocationService> locationServiceProvider,
      Provider<TransparentProgressDisplay> progressDisplayProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.progressDisplayProvider = progressDisplayProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Hands back the injector as a MembersInjector. Callers then inject each fragment instance
   * separately after it is created.
   */
  public static MembersInjector<MerchantMapFragment> create(
      Provider<LocationService> locationServiceProvider,
      Provider<TransparentProgressDisplay> progressDisplayProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MerchantMapFragment_MembersInjector(
        locationServiceProvider,
        progressDisplayProvider,
        topFragmentManagerProvider,
        apiServiceProvider);
  }

  /**
   * Each call fetches all four values again. If one provider throws, the fields after it in this
   * order are not set.
   */
  @Override
  public void injectMembers(MerchantMapFragment instance) {
    injectLocationService(instance, locationServiceProvider.get());
    injectProgressDisplay(instance, progressDisplayProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the field directly without a null check, so the field on MerchantMapFragment must be
   * reachable from this package.
   */
  public static void injectLocationService(MerchantMapFragment instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectProgressDisplay(MerchantMapFragment instance,
      TransparentProgressDisplay progressDisplay) {
    instance.progressDisplay = progressDisplay;
  }

  public static void injectTopFragmentManager(MerchantMapFragment instance,
      FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }

  public static void injectApiService(MerchantMapFragment instance, ApiService apiService) {
    // The last assignment in injectMembers. Calling it alone sets only the API service and leaves
    // the other three fields as they were.
    instance.apiService = apiService;
  }
}
