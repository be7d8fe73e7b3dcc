/*
 * Fills the five injected fields of a SettingsFragment for Dagger. The static create method builds
 * an injector from five providers, and injectMembers fetches one value from each and assigns it.
 * The child-fragment injector goes through dagger.android's DaggerFragment_MembersInjector helper,
 * and the top fragment manager, data service, API service and user cache go through this class's
 * four static helpers. Every injectMembers call asks every provider again; the providers are the
 * injector's only state.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.cache.UserCache;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Holds the DispatchingAndroidInjector that dagger.android uses to inject the fragment's child
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserCache> userCacheProvider;

  /**
   * Stores the providers only; creating the injector triggers no provider.
   */
  public SettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<DataService> dataServiceProvider, Provider<ApiService> apiServiceProvider,
      Provider<UserCache> userCacheProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userCacheProvider = userCacheProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<DataService> dataServiceProvider, Provider<ApiService> apiServiceProvider,
      Provider<UserCache> userCacheProvider) {
    return new SettingsFragment_MembersInjector(childFragmentInjectorProvider, topFragmentManagerProvider, dataServiceProvider, apiServiceProvider, userCacheProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
    injectDataService(instance, dataServiceProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectUserCache(instance, userCacheProvider.get());
  }

  /**
   * Each helper writes the field directly, so the SettingsFragment field must be visible to this
   * package. Callers can use the helper to set one field alone.
   */
  public static void injectTopFragmentManager(SettingsFragment instance,
      FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }

  public static void injectDataService(SettingsFragment instance, DataService dataService) {
    instance.dataService = dataService;
  }

  public static void injectApiService(SettingsFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectUserCache(SettingsFragment instance, UserCache userCache) {
    instance.userCache = userCache;
  }
}
