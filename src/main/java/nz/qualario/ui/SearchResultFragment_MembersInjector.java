/*
 * Fills the dependency fields of a SearchResultFragment through Dagger's members injection. The
 * static create method builds an injector that holds fourteen providers, and injectMembers asks
 * each provider for a value in a fixed order and writes it into the fragment. The first five
 * values are written through FilteredResultFragment_MembersInjector's static helpers, and the
 * other nine through this class's own helpers. The providers are the injector's only state, and
 * every injectMembers call asks each one again, so whether two fragments share an object depends
 * on how each provider is scoped.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.cache.AllMerchantsCache;
import nz.qualario.cache.SearchHistoryCache;
import nz.qualario.cache.UserCache;
import nz.qualario.location.LocationService;
import nz.qualario.util.LocationPermissionHelper;
import nz.qualario.util.RxLocationSettingService;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  /**
   * Each provider field is final and is set once in the constructor; injectMembers calls get() on
   * it once for every fragment it injects.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<UserCache> userCacheProvider;

  private final Provider<AllMerchantsCache> allMerchantCacheProvider;

  private final Provider<SearchHistoryCache> searchHistoryCacheProvider;

  private final Provider<SearchResultOfferTab> searchResultOfferTabProvider;

  private final Provider<SearchResultMerchantTab> searchResultMerchantTabProvider;

  private final Provider<SearchResultMapTab> searchResultMapTabProvider;

  private final Provider<LocationPermissionHelper> locationPermissionHelperProvider;

  private final Provider<RxLocationSettingService> rxLocationSettingServiceProvider;

  private final Provider<ReactiveLocationProvider> reactiveLocationProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  /**
   * Only stores the providers and never calls get(), so building the injector creates none of the
   * dependencies; they are created when injectMembers runs.
   */
  public SearchResultFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<DataService> dataServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider, Provider<UserCache> userCacheProvider,
      Provider<AllMerchantsCache> allMerchantCacheProvider,
      Provider<SearchHistoryCache> searchHistoryCacheProvider,
      Provider<SearchResultOfferTab> searchResultOfferTabProvider,
      Provider<SearchResultMerchantTab> searchResultMerchantTabProvider,
      Provider<SearchResultMapTab> searchResultMapTabProvider,
      Provider<LocationPermissionHelper> locationPermissionHelperProvider,
      Provider<RxLocationSettingService> rxLocationSettingServiceProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<GoogleApiClient> googleApiClientProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.userCacheProvider = userCacheProvider;
    this.allMerchantCacheProvider = allMerchantCacheProvider;
    this.searchHistoryCacheProvider = searchHistoryCacheProvider;
    this.searchResultOfferTabProvider = searchResultOfferTabProvider;
    this.searchResultMerchantTabProvider = searchResultMerchantTabProvider;
    this.searchResultMapTabProvider = searchResultMapTabProvider;
    this.locationPermissionHelperProvider = locationPermissionHelperProvider;
    this.rxLocationSettingServiceProvider = rxLocationSettingServiceProvider;
    this.reactiveLocationProvider = reactiveLocationProvider;
    this.googleApiClientProvider = googleApiClientProvider;
  }

  /**
   * Static entry point that forwards its fourteen providers, in the same order, to the constructor
   * and returns the result typed as a plain MembersInjector.
   */
  public static MembersInjector<SearchResultFragment> create(
      Provider<ApiService> apiServiceProvider, Provider<DataService> dataServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider, Provider<UserCache> userCacheProvider,
      Provider<AllMerchantsCache> allMerchantCacheProvider,
      Provider<SearchHistoryCache> searchHistoryCacheProvider,
      Provider<SearchResultOfferTab> searchResultOfferTabProvider,
      Provider<SearchResultMerchantTab> searchResultMerchantTabProvider,
      Provider<SearchResultMapTab> searchResultMapTabProvider,
      Provider<LocationPermissionHelper> locationPermissionHelperProvider,
      Provider<RxLocationSettingService> rxLocationSettingServiceProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<GoogleApiClient> googleApiClientProvider) {
    return new SearchResultFragment_MembersInjector(apiServiceProvider, dataServiceProvider, locationServiceProvider, topFragmentManagerProvider, userCacheProvider, allMerchantCacheProvider, searchHistoryCacheProvider, searchResultOfferTabProvider, searchResultMerchantTabProvider, searchResultMapTabProvider, locationPermissionHelperProvider, rxLocationSettingServiceProvider, reactiveLocationProvider, googleApiClientProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    // The API service, data service, location service, top fragment manager and user cache are set
    // through FilteredResultFragment_MembersInjector's helpers, which take this fragment as their
    // instance argument, so one set of helpers writes those five fields.
    FilteredResultFragment_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    FilteredResultFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
    FilteredResultFragment_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    FilteredResultFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
    FilteredResultFragment_MembersInjector.injectUserCache(instance, userCacheProvider.get());
    // The remaining nine fields are written through the static helpers below, one helper per
    // field.
    injectAllMerchantCache(instance, allMerchantCacheProvider.get());
    injectSearchHistoryCache(instance, searchHistoryCacheProvider.get());
    injectSearchResultOfferTab(instance, searchResultOfferTabProvider.get());
    injectSearchResultMerchantTab(instance, searchResultMerchantTabProvider.get());
    injectSearchResultMapTab(instance, searchResultMapTabProvider.get());
    injectLocationPermissionHelper(instance, locationPermissionHelperProvider.get());
    injectRxLocationSettingService(instance, rxLocationSettingServiceProvider.get());
    injectReactiveLocationProvider(instance, reactiveLocationProvider.get());
    injectGoogleApiClient(instance, googleApiClientProvider.get());
  }

  /**
   * Each helper assigns the field directly, so the field cannot be private and must be visible
   * from this package. Callers can also use these helpers alone to set one field without going
   * through the providers.
   */
  public static void injectAllMerchantCache(SearchResultFragment instance,
      AllMerchantsCache allMerchantCache) {
    instance.allMerchantCache = allMerchantCache;
  }

  public static void injectSearchHistoryCache(SearchResultFragment instance,
      SearchHistoryCache searchHistoryCache) {
    instance.searchHistoryCache = searchHistoryCache;
  }

  public static void injectSearchResultOfferTab(SearchResultFragment instance,
      SearchResultOfferTab searchResultOfferTab) {
    instance.searchResultOfferTab = searchResultOfferTab;
  }

  public static void injectSearchResultMerchantTab(SearchResultFragment instance,
      SearchResultMerchantTab searchResultMerchantTab) {
    instance.searchResultMerchantTab = searchResultMerchantTab;
  }

  public static void injectSearchResultMapTab(SearchResultFragment instance,
      SearchResultMapTab searchResultMapTab) {
    instance.searchResultMapTab = searchResultMapTab;
  }

  public static void injectLocationPermissionHelper(SearchResultFragment instance,
      LocationPermissionHelper locationPermissionHelper) {
    instance.locationPermissionHelper = locationPermissionHelper;
  }

  public static void injectRxLocationSettingService(SearchResultFragment instance,
      RxLocationSettingService rxLocationSettingService) {
    instance.rxLocationSettingService = rxLocationSettingService;
  }

  /**
   * The parameter is the ReactiveLocationProvider value itself. It only shares its name with the
   * Provider field of this class.
   */
  public static void injectReactiveLocationProvider(SearchResultFragment instance,
      ReactiveLocationProvider reactiveLocationProvider) {
    instance.reactiveLocationProvider = reactiveLocationProvider;
  }

  /**
   * The last helper called by injectMembers, so googleApiClient is the final field set on the
   * fragment.
   */
  public static void injectGoogleApiClient(SearchResultFragment instance,
      GoogleApiClient googleApiClient) {
    instance.googleApiClient = googleApiClient;
  }
}
