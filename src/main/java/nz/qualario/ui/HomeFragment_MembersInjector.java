/*
 * Fills eleven fields of an already constructed HomeFragment from providers instead of passing
 * them through a constructor. The constructor, or create, stores one Provider per dependency.
 * injectMembers calls get() on each provider in a fixed order and hands the value to a matching
 * static setter, which writes one field directly. The fields therefore stay unset until
 * injectMembers has run, so the fragment must not use them before injection.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.cache.CardCache;
import nz.qualario.location.LocationService;
import nz.qualario.util.BarcodeMaker;

/**
 * Holds one Provider per injected field of HomeFragment; the providers are fixed at construction
 * and are read only when injectMembers runs.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<BarcodeMaker> barcodeMakerProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<HomeOfferTab> homeOfferTabProvider;

  private final Provider<HomeMerchantTab> homeMerchantTabProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CardCache> cardCacheProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null provider fails
   * only later, with a NullPointerException inside injectMembers.
   */
  public HomeFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<BarcodeMaker> barcodeMakerProvider,
      Provider<DataService> dataServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<HomeOfferTab> homeOfferTabProvider,
      Provider<HomeMerchantTab> homeMerchantTabProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Gson> gsonProvider,
      Provider<CardCache> cardCacheProvider,
      Provider<WidgetService> widgetServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.barcodeMakerProvider = barcodeMakerProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.homeOfferTabProvider = homeOfferTabProvider;
    this.homeMerchantTabProvider = homeMerchantTabProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.gsonProvider = gsonProvider;
    this.cardCacheProvider = cardCacheProvider;
    this.widgetServiceProvider = widgetServiceProvider;
  }

  /**
   * Works like the constructor but returns the MembersInjector interface, so callers depend only
   * on that type.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<BarcodeMaker> barcodeMakerProvider,
      Provider<DataService> dataServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<HomeOfferTab> homeOfferTabProvider,
      Provider<HomeMerchantTab> homeMerchantTabProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<Gson> gsonProvider,
      Provider<CardCache> cardCacheProvider,
      Provider<WidgetService> widgetServiceProvider) {
    return new HomeFragment_MembersInjector(
        apiServiceProvider,
        barcodeMakerProvider,
        dataServiceProvider,
        locationServiceProvider,
        topFragmentManagerProvider,
        homeOfferTabProvider,
        homeMerchantTabProvider,
        rxPermissionsProvider,
        gsonProvider,
        cardCacheProvider,
        widgetServiceProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each provider's get() runs once per call, in this order; if one dependency fails to build,
    // injection stops there, the later fields stay unset and the earlier ones keep their new
    // values.
    injectApiService(instance, apiServiceProvider.get());
    injectBarcodeMaker(instance, barcodeMakerProvider.get());
    injectDataService(instance, dataServiceProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
    // Both tab objects come from their own providers; whether repeated injections share a tab
    // instance depends on how those providers are bound, not on this class.
    injectHomeOfferTab(instance, homeOfferTabProvider.get());
    injectHomeMerchantTab(instance, homeMerchantTabProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
    injectGson(instance, gsonProvider.get());
    injectCardCache(instance, cardCacheProvider.get());
    injectWidgetService(instance, widgetServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field on HomeFragment must be reachable from this package;
   * there is no null check, so a null argument is stored as is.
   */
  public static void injectApiService(HomeFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectBarcodeMaker(HomeFragment instance, BarcodeMaker barcodeMaker) {
    instance.barcodeMaker = barcodeMaker;
  }

  public static void injectDataService(HomeFragment instance, DataService dataService) {
    instance.dataService = dataService;
  }

  public static void injectLocationService(
      HomeFragment instance, LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectTopFragmentManager(
      HomeFragment instance, FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }

  public static void injectHomeOfferTab(HomeFragment instance, HomeOfferTab homeOfferTab) {
    instance.homeOfferTab = homeOfferTab;
  }

  public static void injectHomeMerchantTab(
      HomeFragment instance, HomeMerchantTab homeMerchantTab) {
    instance.homeMerchantTab = homeMerchantTab;
  }

  public static void injectRxPermissions(HomeFragment instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  public static void injectGson(HomeFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectCardCache(HomeFragment instance, CardCache cardCache) {
    instance.cardCache = cardCache;
  }

  public static void injectWidgetService(HomeFragment instance, WidgetService widgetService) {
    instance.widgetService = widgetService;
  }
}
