/*
 * Fills nine fields of MainActivity from providers passed in at construction. injectMembers reads
 * every provider once, in field order, and assigns each result directly to the activity's
 * package-visible fields. No null checks are made here, so a provider returning null leaves that
 * field null. The static inject methods each set one field from a caller-supplied value.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.cache.CacheService;
import nz.qualario.location.LocationService;
import nz.qualario.util.AuthService;
import nz.qualario.util.FileCache;
import nz.qualario.util.RxLocationSettingService;
import nz.qualario.util.WelcomeService;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * A DispatchingAndroidInjector picks the fragment's injector factory by its class from the
   * class-keyed map, such as the entries added by the MainActivityModule_ and MainFragmentModule_
   * modules.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<CacheService> cacheServiceProvider;

  private final Provider<RxLocationSettingService> rxLocationSettingServiceProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<WelcomeService> welcomeServiceProvider;

  private final Provider<FileCache> fileCacheProvider;

  /**
   * Providers are stored without validation. A null provider surfaces only as a
   * NullPointerException on the first injectMembers call.
   */
  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<CacheService> cacheServiceProvider,
      Provider<RxLocationSettingService> rxLocationSettingServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Bus> busProvider,
      Provider<WelcomeService> welcomeServiceProvider,
      Provider<FileCache> fileCacheProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
    this.rxLocationSettingServiceProvider = rxLocationSettingServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.busProvider = busProvider;
    this.welcomeServiceProvider = welcomeServiceProvider;
    this.fileCacheProvider = fileCacheProvider;
  }

  /**
   * Returns the interface type, so callers depend only on injectMembers and not on this class.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<CacheService> cacheServiceProvider,
      Provider<RxLocationSettingService> rxLocationSettingServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Bus> busProvider,
      Provider<WelcomeService> welcomeServiceProvider,
      Provider<FileCache> fileCacheProvider) {
    return new MainActivity_MembersInjector(
        fragmentInjectorProvider,
        locationServiceProvider,
        authServiceProvider,
        cacheServiceProvider,
        rxLocationSettingServiceProvider,
        apiServiceProvider,
        busProvider,
        welcomeServiceProvider,
        fileCacheProvider);
  }

  /**
   * Every field is overwritten on each call, so injecting the same activity twice replaces earlier
   * values with fresh provider results.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // The fragment injector is set first, but nothing here depends on that order, since each
    // assignment reads only its own provider.
    instance.fragmentInjector = fragmentInjectorProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.authService = authServiceProvider.get();
    instance.cacheService = cacheServiceProvider.get();
    instance.rxLocationSettingService = rxLocationSettingServiceProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.bus = busProvider.get();
    instance.welcomeService = welcomeServiceProvider.get();
    instance.fileCache = fileCacheProvider.get();
  }

  /**
   * Sets one field from a value the caller already holds, without touching a provider. The eight
   * static setters that follow work the same way for their own fields.
   */
  public static void injectFragmentInjector(
      MainActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectLocationService(
      MainActivity instance, LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectAuthService(
      MainActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectCacheService(
      MainActivity instance, CacheService cacheService) {
    instance.cacheService = cacheService;
  }

  public static void injectRxLocationSettingService(
      MainActivity instance, RxLocationSettingService rxLocationSettingService) {
    instance.rxLocationSettingService = rxLocationSettingService;
  }

  public static void injectApiService(
      MainActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectBus(
      MainActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectWelcomeService(
      MainActivity instance, WelcomeService welcomeService) {
    instance.welcomeService = welcomeService;
  }

  public static void injectFileCache(
      MainActivity instance, FileCache fileCache) {
    instance.fileCache = fileCache;
  }
}
