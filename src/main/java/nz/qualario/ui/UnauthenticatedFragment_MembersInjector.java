/*
 * Injects the two dependencies of UnauthenticatedFragment, using providers given at construction
 * and read once each time injectMembers runs. The child-fragment DispatchingAndroidInjector goes
 * into a field declared on DaggerFragment, so DaggerFragment's own injector sets it. The top
 * FragmentManager is written straight into the fragment's field.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class UnauthenticatedFragment_MembersInjector implements MembersInjector<UnauthenticatedFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  public UnauthenticatedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
  }

  public static MembersInjector<UnauthenticatedFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    return new UnauthenticatedFragment_MembersInjector(childFragmentInjectorProvider, topFragmentManagerProvider);
  }

  @Override
  public void injectMembers(UnauthenticatedFragment instance) {
    // Sets the inherited child-fragment injector first through DaggerFragment's injector, then
    // sets this class's own field.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
  }

  public static void injectTopFragmentManager(UnauthenticatedFragment instance,
      FragmentManager topFragmentManager) {
    // A direct write, so the field must be visible within the package and not final.
    instance.topFragmentManager = topFragmentManager;
  }
}
