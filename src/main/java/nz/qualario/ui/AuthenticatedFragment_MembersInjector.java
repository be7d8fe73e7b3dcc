/*
 * Fills an AuthenticatedFragment's injected fields: first the child-fragment injector declared on
 * the DaggerFragment base, then the top FragmentManager. The providers are kept and queried only
 * inside injectMembers, once per call.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AuthenticatedFragment_MembersInjector implements MembersInjector<AuthenticatedFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  public AuthenticatedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
  }

  public static MembersInjector<AuthenticatedFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    return new AuthenticatedFragment_MembersInjector(childFragmentInjectorProvider, topFragmentManagerProvider);
  }

  @Override
  public void injectMembers(AuthenticatedFragment instance) {
    // The base-class field goes first, through the base injector's static helper, before this
    // class's own field is set.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
  }

  /**
   * Public and static so this single field can be set without an injector instance; it assigns
   * directly and does no null check.
   */
  public static void injectTopFragmentManager(AuthenticatedFragment instance,
      FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }
}
