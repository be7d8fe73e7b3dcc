/*
 * Fills AboutFragment's topFragmentManager field, either from a provider or from a manager passed
 * in directly.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<FragmentManager> topFragmentManagerProvider;

  public AboutFragment_MembersInjector(Provider<FragmentManager> topFragmentManagerProvider) {
    this.topFragmentManagerProvider = topFragmentManagerProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<FragmentManager> topFragmentManagerProvider) {
    return new AboutFragment_MembersInjector(topFragmentManagerProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Asks the provider again on each injection, so the instance set depends on how that provider
    // is scoped.
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
  }

  public static void injectTopFragmentManager(
      AboutFragment instance, FragmentManager topFragmentManager) {
    // Direct assignment, so the field must not be private in AboutFragment.
    instance.topFragmentManager = topFragmentManager;
  }
}
