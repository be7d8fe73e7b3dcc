/*
 * Builds a new NearbyMapTab from a Fragment each time get() is called, resolving the Fragment
 * provider at that moment. newNearbyMapTab does the same for a Fragment already in hand.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearbyMapTab_Factory implements Factory<NearbyMapTab> {
  private final Provider<Fragment> fragmentProvider;

  public NearbyMapTab_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NearbyMapTab get() {
    return new NearbyMapTab(fragmentProvider.get());
  }

  public static NearbyMapTab_Factory create(Provider<Fragment> fragmentProvider) {
    return new NearbyMapTab_Factory(fragmentProvider);
  }

  public static NearbyMapTab newNearbyMapTab(Fragment fragment) {
    return new NearbyMapTab(fragment);
  }
}
