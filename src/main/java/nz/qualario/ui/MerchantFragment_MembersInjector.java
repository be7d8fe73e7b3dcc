/*
 * Fills thirteen fields of an existing MerchantFragment from providers stored at construction.
 * These are the API and data services, four caches, the location service, a FragmentManager and
 * five tab objects. injectMembers resolves each provider in a fixed order and writes the value
 * through a static setter, services and caches first and the tabs last. Unlike the injector for
 * MainFragment, no base-class injector is called, so only these thirteen fields are touched. Each
 * setter can be used alone to set one field by hand.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.cache.CardCache;
import nz.qualario.cache.MyMerchantCache;
import nz.qualario.cache.NearbyMerchantCache;
import nz.qualario.cache.UserCache;
import nz.qualario.location.LocationService;

public final class MerchantFragment_MembersInjector implements MembersInjector<MerchantFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<CardCache> cardCacheProvider;

  private final Provider<NearbyMerchantCache> nearbyMerchantCacheProvider;

  private final Provider<MyMerchantCache> myMerchantCacheProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<UserCache> userCacheProvider;

  /**
   * Kept apart from any manager of the fragment itself. It is the FragmentManager bound under this
   * name, and it is written to the topFragmentManager field.
   */
  private final Provider<FragmentManager> topFragmentManagerProvider;

  /**
   * The five tab providers each build or look up a tab object when injectMembers runs.
   * MerchantAboutTab_Factory, for example, builds a new tab on every get.
   */
  private final Provider<MerchantRewardTab> merchantRewardTabProvider;

  private final Provider<MerchantOfferTab> merchantOfferTabProvider;

  private final Provider<MerchantTransactionTab> merchantTransactionTabProvider;

  private final Provider<MerchantAboutTab> merchantAboutTabProvider;

  private final Provider<MerchantImagesTab> merchantImagesTabProvider;

  /**
   * Stores the providers in the same order as the parameters. A wrong order would put a provider
   * into a field of a different type and fail to compile, because every provider type here is
   * distinct.
   */
  public MerchantFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<DataService> dataServiceProvider,
      Provider<CardCache> cardCacheProvider,
      Provider<NearbyMerchantCache> nearbyMerchantCacheProvider,
      Provider<MyMerchantCache> myMerchantCacheProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<UserCache> userCacheProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<MerchantRewardTab> merchantRewardTabProvider,
      Provider<MerchantOfferTab> merchantOfferTabProvider,
      Provider<MerchantTransactionTab> merchantTransactionTabProvider,
      Provider<MerchantAboutTab> merchantAboutTabProvider,
      Provider<MerchantImagesTab> merchantImagesTabProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.cardCacheProvider = cardCacheProvider;
    this.nearbyMerchantCacheProvider = nearbyMerchantCacheProvider;
    this.myMerchantCacheProvider = myMerchantCacheProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.userCacheProvider = userCacheProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.merchantRewardTabProvider = merchantRewardTabProvider;
    this.merchantOfferTabProvider = merchantOfferTabProvider;
    this.merchantTransactionTabProvider = merchantTransactionTabProvider;
    this.merchantAboutTabProvider = merchantAboutTabProvider;
    this.merchantImagesTabProvider = merchantImagesTabProvider;
  }

  /**
   * Returns the injector as a MembersInjector, so callers see only injectMembers. Construction and
   * later injection stay separate steps.
   */
  public static MembersInjector<MerchantFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<DataService> dataServiceProvider,
      Provider<CardCache> cardCacheProvider,
      Provider<NearbyMerchantCache> nearbyMerchantCacheProvider,
      Provider<MyMerchantCache> myMerchantCacheProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<UserCache> userCacheProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<MerchantRewardTab> merchantRewardTabProvider,
      Provider<MerchantOfferTab> merchantOfferTabProvider,
      Provider<MerchantTransactionTab> merchantTransactionTabProvider,
      Provider<MerchantAboutTab> merchantAboutTabProvider,
      Provider<MerchantImagesTab> merchantImagesTabProvider) {
    return new MerchantFragment_MembersInjector(
        apiServiceProvider,
        dataServiceProvider,
        cardCacheProvider,
        nearbyMerchantCacheProvider,
        myMerchantCacheProvider,
        locationServiceProvider,
        userCacheProvider,
        topFragmentManagerProvider,
        merchantRewardTabProvider,
        merchantOfferTabProvider,
        merchantTransactionTabProvider,
        merchantAboutTabProvider,
        merchantImagesTabProvider);
  }

  /**
   * Every call resolves all thirteen providers again. The tabs are resolved after the services, so
   * any tab whose construction depends on those bindings gets them in that order. If one get
   * throws, the fields that follow it stay unset.
   */
  @Override
  public void injectMembers(MerchantFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectDataService(instance, dataServiceProvider.get());
    injectCardCache(instance, cardCacheProvider.get());
    injectNearbyMerchantCache(instance, nearbyMerchantCacheProvider.get());
    injectMyMerchantCache(instance, myMerchantCacheProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
    injectUserCache(instance, userCacheProvider.get());
    // This field and the earlier ones are already set before any tab provider is called.
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
    injectMerchantRewardTab(instance, merchantRewardTabProvider.get());
    injectMerchantOfferTab(instance, merchantOfferTabProvider.get());
    injectMerchantTransactionTab(instance, merchantTransactionTabProvider.get());
    injectMerchantAboutTab(instance, merchantAboutTabProvider.get());
    // The last write. Once injectMembers returns normally, every one of the thirteen fields holds
    // whatever its provider returned, and that may include null.
    injectMerchantImagesTab(instance, merchantImagesTabProvider.get());
  }

  /**
   * A direct field write with no check. The field on MerchantFragment must be reachable from this
   * package.
   */
  public static void injectApiService(MerchantFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectDataService(MerchantFragment instance, DataService dataService) {
    instance.dataService = dataService;
  }

  public static void injectCardCache(MerchantFragment instance, CardCache cardCache) {
    instance.cardCache = cardCache;
  }

  public static void injectNearbyMerchantCache(MerchantFragment instance,
      NearbyMerchantCache nearbyMerchantCache) {
    instance.nearbyMerchantCache = nearbyMerchantCache;
  }

  public static void injectMyMerchantCache(MerchantFragment instance,
      MyMerchantCache myMerchantCache) {
    instance.myMerchantCache = myMerchantCache;
  }

  public static void injectLocationService(MerchantFragment instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectUserCache(MerchantFragment instance, UserCache userCache) {
    instance.userCache = userCache;
  }

  public static void injectTopFragmentManager(MerchantFragment instance,
      FragmentManager topFragmentManager) {
    // Uses the field name topFragmentManager, the same name used in the MainFragment and
    // MerchantMapFragment injectors.
    instance.topFragmentManager = topFragmentManager;
  }

  public static void injectMerchantRewardTab(MerchantFragment instance,
      MerchantRewardTab merchantRewardTab) {
    instance.merchantRewardTab = merchantRewardTab;
  }

  public static void injectMerchantOfferTab(MerchantFragment instance,
      MerchantOfferTab merchantOfferTab) {
    instance.merchantOfferTab = merchantOfferTab;
  }

  public static void injectMerchantTransactionTab(MerchantFragment instance,
      MerchantTransactionTab merchantTransactionTab) {
    instance.merchantTransactionTab = merchantTransactionTab;
  }

  public static void injectMerchantAboutTab(MerchantFragment instance,
      MerchantAboutTab merchantAboutTab) {
    instance.merchantAboutTab = merchantAboutTab;
  }

  public static void injectMerchantImagesTab(MerchantFragment instance,
      MerchantImagesTab merchantImagesTab) {
    // Like the other setters, this overwrites any value already in the field. Injecting twice
    // replaces the earlier tab.
    instance.merchantImagesTab = merchantImagesTab;
  }
}
