/*
 * Produces the Fragment binding by passing the resolved NearbyFragment to
 * NearbyFragment.Module.fragment and returning its result. The module is fixed when the factory is
 * built, and the NearbyFragment provider is asked again on each get().
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NearbyFragment_Module_FragmentFactory implements Factory<Fragment> {
  private final NearbyFragment.Module module;

  private final Provider<NearbyFragment> fragmentProvider;

  public NearbyFragment_Module_FragmentFactory(
      NearbyFragment.Module module, Provider<NearbyFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return proxyFragment(module, fragmentProvider.get());
  }

  public static NearbyFragment_Module_FragmentFactory create(
      NearbyFragment.Module module, Provider<NearbyFragment> fragmentProvider) {
    return new NearbyFragment_Module_FragmentFactory(module, fragmentProvider);
  }

  /**
   * A null from the module method is rejected with a NullPointerException carrying the message
   * below, so anyone who needs a Fragment never receives null from here.
   */
  public static Fragment proxyFragment(NearbyFragment.Module instance, NearbyFragment fragment) {
    return Preconditions.checkNotNull(
        instance.fragment(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
