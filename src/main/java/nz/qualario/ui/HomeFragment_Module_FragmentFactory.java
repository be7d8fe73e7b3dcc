/*
 * Supplies a Fragment by passing the HomeFragment from fragmentProvider to the module's fragment
 * method and rejecting a null result. get() resolves the HomeFragment on every call, and
 * proxyFragment makes the same call without a provider.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragment_Module_FragmentFactory implements Factory<Fragment> {
  private final HomeFragment.Module module;

  private final Provider<HomeFragment> fragmentProvider;

  public HomeFragment_Module_FragmentFactory(
      HomeFragment.Module module, Provider<HomeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return proxyFragment(module, fragmentProvider.get());
  }

  public static HomeFragment_Module_FragmentFactory create(
      HomeFragment.Module module, Provider<HomeFragment> fragmentProvider) {
    return new HomeFragment_Module_FragmentFactory(module, fragmentProvider);
  }

  /** Proxies {@link Module#fragment(HomeFragment)}. */
  public static Fragment proxyFragment(HomeFragment.Module instance, HomeFragment fragment) {
    // A null from the module method raises a NullPointerException with this message, so it never
    // reaches the code that asked for a Fragment.
    return Preconditions.checkNotNull(
        instance.fragment(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
