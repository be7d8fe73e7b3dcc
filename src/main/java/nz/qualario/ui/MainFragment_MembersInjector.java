/*
 * Fills the injectable fields of a MainFragment that already exists, using ten Providers stored
 * when this injector is built. The constructor or create only keeps the providers. Each
 * injectMembers call then asks every provider for a value once and passes it to a static setter
 * that writes the matching field on the fragment. The child fragment injector is set first,
 * through DaggerFragment_MembersInjector, because that field belongs to the base class and is set
 * before the fragment's own fields. The static inject methods can also be called on their own to
 * set a single field without resolving the others.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.cache.CacheService;
import nz.qualario.util.AuthService;
import nz.qualario.view.TransparentProgressDisplay;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Supplies the injector for child fragments. It is not written by a setter in this class but
   * handed to DaggerFragment_MembersInjector, which owns that base-class field.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheService> cacheServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<TransparentProgressDisplay> progressDisplayProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Only stores the providers and calls none of them. Nothing is resolved until injectMembers
   * runs, so a provider that would fail only fails at injection time.
   */
  public MainFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Bus> busProvider,
      Provider<CacheService> cacheServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<MainActivity> mainActivityProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<DataService> dataServiceProvider,
      Provider<TransparentProgressDisplay> progressDisplayProvider,
      Provider<ApiService> apiServiceProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.busProvider = busProvider;
    this.cacheServiceProvider = cacheServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.mainActivityProvider = mainActivityProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.progressDisplayProvider = progressDisplayProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface, so callers depend
   * only on injectMembers.
   */
  public static MembersInjector<MainFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Bus> busProvider,
      Provider<CacheService> cacheServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<MainActivity> mainActivityProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<DataService> dataServiceProvider,
      Provider<TransparentProgressDisplay> progressDisplayProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MainFragment_MembersInjector(
        childFragmentInjectorProvider,
        busProvider,
        cacheServiceProvider,
        authServiceProvider,
        mainActivityProvider,
        navigationServiceProvider,
        topFragmentManagerProvider,
        dataServiceProvider,
        progressDisplayProvider,
        apiServiceProvider);
  }

  /**
   * Calls get on each provider on every call, so injecting two fragments asks each provider twice.
   * Whether both fragments share an instance depends on how that provider is scoped, not on this
   * code. If a provider throws, the fields after it in this order stay unset.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectBus(instance, busProvider.get());
    injectCacheService(instance, cacheServiceProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    // The activity comes from a provider rather than from the fragment's host, so the value is
    // whatever that binding returns at injection time.
    injectMainActivity(instance, mainActivityProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
    injectDataService(instance, dataServiceProvider.get());
    injectProgressDisplay(instance, progressDisplayProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * A plain field write with no null check: a null argument leaves the field null. Each setter
   * like this writes the field directly, so the target field on MainFragment must not be private.
   */
  public static void injectBus(MainFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCacheService(MainFragment instance, CacheService cacheService) {
    instance.cacheService = cacheService;
  }

  public static void injectAuthService(MainFragment instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectMainActivity(MainFragment instance, MainActivity mainActivity) {
    instance.mainActivity = mainActivity;
  }

  public static void injectNavigationService(MainFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  public static void injectTopFragmentManager(MainFragment instance,
      FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }

  public static void injectDataService(MainFragment instance, DataService dataService) {
    instance.dataService = dataService;
  }

  public static void injectProgressDisplay(MainFragment instance,
      TransparentProgressDisplay progressDisplay) {
    instance.progressDisplay = progressDisplay;
  }

  public static void injectApiService(MainFragment instance, ApiService apiService) {
    // Last in the injection order, so it is set only after every earlier provider has returned.
    instance.apiService = apiService;
  }
}
