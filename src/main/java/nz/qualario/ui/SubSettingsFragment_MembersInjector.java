/*
 * Fills the two injected fields of a SubSettingsFragment for Dagger: the child-fragment injector,
 * through dagger.android's DaggerFragment_MembersInjector helper, and the ApiService, through this
 * class's static helper. Both providers are asked again on every injectMembers call.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;

public final class SubSettingsFragment_MembersInjector implements MembersInjector<SubSettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Only keeps the two providers; nothing is fetched until injectMembers runs.
   */
  public SubSettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SubSettingsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new SubSettingsFragment_MembersInjector(childFragmentInjectorProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(SubSettingsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the field directly, so SubSettingsFragment.apiService must be visible to this package.
   * Callers can also use this helper to set the service without a provider.
   */
  public static void injectApiService(SubSettingsFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
