/*
 * Fills the dependency fields of an OfferFragment that already exists instead of constructing it,
 * in the way Dagger's MembersInjector works. The nineteen providers are handed in once, through
 * create or the constructor, and kept. Each injectMembers call then asks every provider for one
 * value and writes it straight into the matching fragment field through the static inject methods.
 * Until injectMembers has run on a fragment, its fields keep whatever they held before, so
 * fragment code that reads them must run after that call. Whether two injections receive the same
 * objects depends on how each provider is scoped.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.cache.CardCache;
import nz.qualario.cache.FeaturedOfferCache;
import nz.qualario.cache.MyOfferCache;
import nz.qualario.cache.NearbyOfferCache;
import nz.qualario.cache.TransactionCache;
import nz.qualario.cache.UserCache;
import nz.qualario.location.LocationService;
import nz.qualario.util.BarcodeMaker;
import nz.qualario.util.LocationPermissionHelper;
import nz.qualario.util.RxLocationSettingService;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class OfferFragment_MembersInjector implements MembersInjector<OfferFragment> {
  /**
   * All fields hold providers rather than values, so nothing is created when the injector is
   * built, and each injectMembers call fetches anew.
   */
  private final Provider<DataService> dataServiceProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<NearbyOfferCache> nearbyOfferCacheProvider;

  private final Provider<MyOfferCache> myOfferCacheProvider;

  private final Provider<FeaturedOfferCache> featuredOfferCacheProvider;

  /**
   * Supplies the TransactionCache that injectTransaction writes to the fragment's field named
   * transaction.
   */
  private final Provider<TransactionCache> transactionProvider;

  private final Provider<UserCache> userCacheProvider;

  private final Provider<CardCache> cardCacheProvider;

  /**
   * The FragmentManager fetched here goes only to the fragment's topFragmentManager field, apart
   * from any FragmentManager the tab objects below were built with.
   */
  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<BarcodeMaker> barcodeMakerProvider;

  /**
   * The four tab providers each return a tab object. When the provider is a factory such as
   * OfferDetailTab_Factory, its get constructs a new tab on every call, so each injection hands
   * the fragment fresh tabs.
   */
  private final Provider<OfferDetailTab> offerDetailTabProvider;

  private final Provider<OfferAboutTab> offerAboutTabProvider;

  private final Provider<OfferMerchantTab> offerMerchantTabProvider;

  private final Provider<OfferImagesTab> offerImagesTabProvider;

  private final Provider<LocationPermissionHelper> locationPermissionHelperProvider;

  private final Provider<RxLocationSettingService> rxLocationSettingServiceProvider;

  /**
   * The GoogleApiClient is only stored into the fragment; no method here connects or disconnects
   * it.
   */
  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<ReactiveLocationProvider> reactiveLocationProvider;

  /**
   * Keeps all nineteen providers without calling any of them, so a binding whose value can't be
   * made yet matters only once injectMembers runs.
   */
  public OfferFragment_MembersInjector(
      Provider<DataService> dataServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<NearbyOfferCache> nearbyOfferCacheProvider,
      Provider<MyOfferCache> myOfferCacheProvider,
      Provider<FeaturedOfferCache> featuredOfferCacheProvider,
      Provider<TransactionCache> transactionProvider,
      Provider<UserCache> userCacheProvider,
      Provider<CardCache> cardCacheProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<BarcodeMaker> barcodeMakerProvider,
      Provider<OfferDetailTab> offerDetailTabProvider,
      Provider<OfferAboutTab> offerAboutTabProvider,
      Provider<OfferMerchantTab> offerMerchantTabProvider,
      Provider<OfferImagesTab> offerImagesTabProvider,
      Provider<LocationPermissionHelper> locationPermissionHelperProvider,
      Provider<RxLocationSettingService> rxLocationSettingServiceProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider) {
    this.dataServiceProvider = dataServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.nearbyOfferCacheProvider = nearbyOfferCacheProvider;
    this.myOfferCacheProvider = myOfferCacheProvider;
    this.featuredOfferCacheProvider = featuredOfferCacheProvider;
    this.transactionProvider = transactionProvider;
    this.userCacheProvider = userCacheProvider;
    this.cardCacheProvider = cardCacheProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.barcodeMakerProvider = barcodeMakerProvider;
    this.offerDetailTabProvider = offerDetailTabProvider;
    this.offerAboutTabProvider = offerAboutTabProvider;
    this.offerMerchantTabProvider = offerMerchantTabProvider;
    this.offerImagesTabProvider = offerImagesTabProvider;
    this.locationPermissionHelperProvider = locationPermissionHelperProvider;
    this.rxLocationSettingServiceProvider = rxLocationSettingServiceProvider;
    this.googleApiClientProvider = googleApiClientProvider;
    this.reactiveLocationProvider = reactiveLocationProvider;
  }

  /**
   * Static entry that returns the injector as MembersInjector<OfferFragment>, passing the
   * providers on in the same order the constructor declares them.
   */
  public static MembersInjector<OfferFragment> create(
      Provider<DataService> dataServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<NearbyOfferCache> nearbyOfferCacheProvider,
      Provider<MyOfferCache> myOfferCacheProvider,
      Provider<FeaturedOfferCache> featuredOfferCacheProvider,
      Provider<TransactionCache> transactionProvider,
      Provider<UserCache> userCacheProvider,
      Provider<CardCache> cardCacheProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<BarcodeMaker> barcodeMakerProvider,
      Provider<OfferDetailTab> offerDetailTabProvider,
      Provider<OfferAboutTab> offerAboutTabProvider,
      Provider<OfferMerchantTab> offerMerchantTabProvider,
      Provider<OfferImagesTab> offerImagesTabProvider,
      Provider<LocationPermissionHelper> locationPermissionHelperProvider,
      Provider<RxLocationSettingService> rxLocationSettingServiceProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider) {
    return new OfferFragment_MembersInjector(dataServiceProvider, apiServiceProvider, locationServiceProvider, nearbyOfferCacheProvider, myOfferCacheProvider, featuredOfferCacheProvider, transactionProvider, userCacheProvider, cardCacheProvider, topFragmentManagerProvider, barcodeMakerProvider, offerDetailTabProvider, offerAboutTabProvider, offerMerchantTabProvider, offerImagesTabProvider, locationPermissionHelperProvider, rxLocationSettingServiceProvider, googleApiClientProvider, reactiveLocationProvider);
  }

  /**
   * Calls each provider's get exactly once per call, in the order of the field declarations, and
   * assigns each result at once. The statements run in sequence, so if a provider throws, the
   * fields before it are already set and the ones after it keep their old values. Calling this
   * twice on one fragment overwrites every field with the second round of values.
   */
  @Override
  public void injectMembers(OfferFragment instance) {
    injectDataService(instance, dataServiceProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
    injectNearbyOfferCache(instance, nearbyOfferCacheProvider.get());
    injectMyOfferCache(instance, myOfferCacheProvider.get());
    injectFeaturedOfferCache(instance, featuredOfferCacheProvider.get());
    injectTransaction(instance, transactionProvider.get());
    injectUserCache(instance, userCacheProvider.get());
    injectCardCache(instance, cardCacheProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
    injectBarcodeMaker(instance, barcodeMakerProvider.get());
    injectOfferDetailTab(instance, offerDetailTabProvider.get());
    injectOfferAboutTab(instance, offerAboutTabProvider.get());
    injectOfferMerchantTab(instance, offerMerchantTabProvider.get());
    injectOfferImagesTab(instance, offerImagesTabProvider.get());
    injectLocationPermissionHelper(instance, locationPermissionHelperProvider.get());
    injectRxLocationSettingService(instance, rxLocationSettingServiceProvider.get());
    injectGoogleApiClient(instance, googleApiClientProvider.get());
    injectReactiveLocationProvider(instance, reactiveLocationProvider.get());
  }

  /**
   * Assigns the field directly, so OfferFragment.dataService must be visible within this package;
   * the same holds for every inject method below. No null check is made, so a null argument clears
   * the field.
   */
  public static void injectDataService(OfferFragment instance, DataService dataService) {
    instance.dataService = dataService;
  }

  public static void injectApiService(OfferFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectLocationService(OfferFragment instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  /**
   * Each cache setter, like this one, replaces the reference outright; nothing is merged with a
   * cache the fragment held before.
   */
  public static void injectNearbyOfferCache(OfferFragment instance,
      NearbyOfferCache nearbyOfferCache) {
    instance.nearbyOfferCache = nearbyOfferCache;
  }

  public static void injectMyOfferCache(OfferFragment instance, MyOfferCache myOfferCache) {
    instance.myOfferCache = myOfferCache;
  }

  public static void injectFeaturedOfferCache(OfferFragment instance,
      FeaturedOfferCache featuredOfferCache) {
    instance.featuredOfferCache = featuredOfferCache;
  }

  /**
   * Usable on its own to set one field without running the other eighteen providers, as with every
   * public static inject method here.
   */
  public static void injectTransaction(OfferFragment instance, TransactionCache transaction) {
    instance.transaction = transaction;
  }

  public static void injectUserCache(OfferFragment instance, UserCache userCache) {
    instance.userCache = userCache;
  }

  public static void injectCardCache(OfferFragment instance, CardCache cardCache) {
    instance.cardCache = cardCache;
  }

  /**
   * Sets only the fragment's own FragmentManager reference; tabs built with a FragmentManager keep
   * whatever instance they received.
   */
  public static void injectTopFragmentManager(OfferFragment instance,
      FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }

  public static void injectBarcodeMaker(OfferFragment instance, BarcodeMaker barcodeMaker) {
    instance.barcodeMaker = barcodeMaker;
  }

  /**
   * The tab stored here is whichever object the caller passes. injectMembers passes
   * offerDetailTabProvider.get(), and the same pattern applies to the about, merchant and images
   * tabs below.
   */
  public static void injectOfferDetailTab(OfferFragment instance,
      OfferDetailTab offerDetailTab) {
    instance.offerDetailTab = offerDetailTab;
  }

  public static void injectOfferAboutTab(OfferFragment instance,
      OfferAboutTab offerAboutTab) {
    instance.offerAboutTab = offerAboutTab;
  }

  public static void injectOfferMerchantTab(OfferFragment instance,
      OfferMerchantTab offerMerchantTab) {
    instance.offerMerchantTab = offerMerchantTab;
  }

  public static void injectOfferImagesTab(OfferFragment instance,
      OfferImagesTab offerImagesTab) {
    instance.offerImagesTab = offerImagesTab;
  }

  public static void injectLocationPermissionHelper(OfferFragment instance,
      LocationPermissionHelper locationPermissionHelper) {
    instance.locationPermissionHelper = locationPermissionHelper;
  }

  public static void injectRxLocationSettingService(OfferFragment instance,
      RxLocationSettingService rxLocationSettingService) {
    // Accepts any RxLocationSettingService instance, including one shared with other fragments if
    // the provider is scoped that way.
    instance.rxLocationSettingService = rxLocationSettingService;
  }

  public static void injectGoogleApiClient(OfferFragment instance,
      GoogleApiClient googleApiClient) {
    instance.googleApiClient = googleApiClient;
  }

  /**
   * Called last in injectMembers, after all eighteen other fields are set.
   */
  public static void injectReactiveLocationProvider(OfferFragment instance,
      ReactiveLocationProvider reactiveLocationProvider) {
    instance.reactiveLocationProvider = reactiveLocationProvider;
  }
}
