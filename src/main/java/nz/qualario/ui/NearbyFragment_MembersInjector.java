/*
 * Fills the dependency fields of an existing NearbyFragment from fourteen providers. injectMembers
 * resolves each provider once per call and writes the result into the fragment. The first five
 * values (API, data and location services, the top fragment manager and the user cache) go through
 * FilteredResultFragment_MembersInjector's static helpers. The other nine go through this class's
 * own static setters. Those setters assign fields directly from another class, so the
 * NearbyFragment fields they touch cannot be private.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.cache.UserCache;
import nz.qualario.location.LocationService;
import nz.qualario.util.LocationPermissionHelper;
import nz.qualario.util.RxLocationSettingService;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class NearbyFragment_MembersInjector implements MembersInjector<NearbyFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<UserCache> userCacheProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<RxLocationSettingService> rxLocationSettingServiceProvider;

  private final Provider<ReactiveLocationProvider> reactiveLocationProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<AppBarScrollable> appBarScrollableProvider;

  /**
   * The three tab providers are held like the service ones; each injectMembers call asks them for
   * a tab, which the fragment then keeps in its nearbyOfferTab, nearbyMerchantTab and nearbyMapTab
   * fields.
   */
  private final Provider<NearbyOfferTab> nearbyOfferTabProvider;

  private final Provider<NearbyMerchantTab> nearbyMerchantTabProvider;

  private final Provider<NearbyMapTab> nearbyMapTabProvider;

  private final Provider<LocationPermissionHelper> locationPermissionHelperProvider;

  /**
   * Only stores the providers without calling any of them, so building the injector creates no
   * services or tabs; resolution waits for injectMembers.
   */
  public NearbyFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<DataService> dataServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<UserCache> userCacheProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<RxLocationSettingService> rxLocationSettingServiceProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<AppBarScrollable> appBarScrollableProvider,
      Provider<NearbyOfferTab> nearbyOfferTabProvider,
      Provider<NearbyMerchantTab> nearbyMerchantTabProvider,
      Provider<NearbyMapTab> nearbyMapTabProvider,
      Provider<LocationPermissionHelper> locationPermissionHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.userCacheProvider = userCacheProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.rxLocationSettingServiceProvider = rxLocationSettingServiceProvider;
    this.reactiveLocationProvider = reactiveLocationProvider;
    this.googleApiClientProvider = googleApiClientProvider;
    this.appBarScrollableProvider = appBarScrollableProvider;
    this.nearbyOfferTabProvider = nearbyOfferTabProvider;
    this.nearbyMerchantTabProvider = nearbyMerchantTabProvider;
    this.nearbyMapTabProvider = nearbyMapTabProvider;
    this.locationPermissionHelperProvider = locationPermissionHelperProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. Every parameter is a Provider of
   * a different type, and generic types do not convert into one another, so passing two arguments
   * in swapped order fails to compile instead of filling the wrong field.
   */
  public static MembersInjector<NearbyFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<DataService> dataServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<UserCache> userCacheProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<RxLocationSettingService> rxLocationSettingServiceProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<AppBarScrollable> appBarScrollableProvider,
      Provider<NearbyOfferTab> nearbyOfferTabProvider,
      Provider<NearbyMerchantTab> nearbyMerchantTabProvider,
      Provider<NearbyMapTab> nearbyMapTabProvider,
      Provider<LocationPermissionHelper> locationPermissionHelperProvider) {
    return new NearbyFragment_MembersInjector(
        apiServiceProvider,
        dataServiceProvider,
        locationServiceProvider,
        topFragmentManagerProvider,
        userCacheProvider,
        rxPermissionsProvider,
        rxLocationSettingServiceProvider,
        reactiveLocationProvider,
        googleApiClientProvider,
        appBarScrollableProvider,
        nearbyOfferTabProvider,
        nearbyMerchantTabProvider,
        nearbyMapTabProvider,
        locationPermissionHelperProvider);
  }

  /**
   * Providers are resolved top to bottom: the fields handled by
   * FilteredResultFragment_MembersInjector first, then the fragment's own. If a tab provider is a
   * factory such as NearbyOfferTab_Factory, whose get() builds a new tab on each call, then every
   * injection hands the fragment fresh tabs. Calling this twice on one fragment overwrites all
   * fourteen fields.
   */
  @Override
  public void injectMembers(NearbyFragment instance) {
    // These five fields are set through FilteredResultFragment_MembersInjector's helpers rather
    // than local setters, so how they are stored is decided by that class, not this one.
    FilteredResultFragment_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    FilteredResultFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
    FilteredResultFragment_MembersInjector.injectLocationService(
        instance, locationServiceProvider.get());
    FilteredResultFragment_MembersInjector.injectTopFragmentManager(
        instance, topFragmentManagerProvider.get());
    FilteredResultFragment_MembersInjector.injectUserCache(instance, userCacheProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
    injectRxLocationSettingService(instance, rxLocationSettingServiceProvider.get());
    injectReactiveLocationProvider(instance, reactiveLocationProvider.get());
    injectGoogleApiClient(instance, googleApiClientProvider.get());
    injectAppBarScrollable(instance, appBarScrollableProvider.get());
    injectNearbyOfferTab(instance, nearbyOfferTabProvider.get());
    injectNearbyMerchantTab(instance, nearbyMerchantTabProvider.get());
    injectNearbyMapTab(instance, nearbyMapTabProvider.get());
    injectLocationPermissionHelper(instance, locationPermissionHelperProvider.get());
  }

  /**
   * Each static setter below writes one field with no null check, so a null from a provider leaves
   * that field null in the fragment.
   */
  public static void injectRxPermissions(NearbyFragment instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  public static void injectRxLocationSettingService(
      NearbyFragment instance, RxLocationSettingService rxLocationSettingService) {
    instance.rxLocationSettingService = rxLocationSettingService;
  }

  public static void injectReactiveLocationProvider(
      NearbyFragment instance, ReactiveLocationProvider reactiveLocationProvider) {
    instance.reactiveLocationProvider = reactiveLocationProvider;
  }

  public static void injectGoogleApiClient(NearbyFragment instance, GoogleApiClient googleApiClient) {
    instance.googleApiClient = googleApiClient;
  }

  public static void injectAppBarScrollable(
      NearbyFragment instance, AppBarScrollable appBarScrollable) {
    instance.appBarScrollable = appBarScrollable;
  }

  public static void injectNearbyOfferTab(NearbyFragment instance, NearbyOfferTab nearbyOfferTab) {
    instance.nearbyOfferTab = nearbyOfferTab;
  }

  public static void injectNearbyMerchantTab(
      NearbyFragment instance, NearbyMerchantTab nearbyMerchantTab) {
    instance.nearbyMerchantTab = nearbyMerchantTab;
  }

  public static void injectNearbyMapTab(NearbyFragment instance, NearbyMapTab nearbyMapTab) {
    instance.nearbyMapTab = nearbyMapTab;
  }

  public static void injectLocationPermissionHelper(
      NearbyFragment instance, LocationPermissionHelper locationPermissionHelper) {
    instance.locationPermissionHelper = locationPermissionHelper;
  }
}
