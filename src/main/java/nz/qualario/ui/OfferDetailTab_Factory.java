/*
 * Creates OfferDetailTab objects for Dagger, each wrapping the Fragment its provider returns at
 * that moment. get builds a new tab on every call, while newOfferDetailTab takes the Fragment
 * directly and skips the provider.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferDetailTab_Factory implements Factory<OfferDetailTab> {
  private final Provider<Fragment> fragmentProvider;

  public OfferDetailTab_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public OfferDetailTab get() {
    return new OfferDetailTab(fragmentProvider.get());
  }

  public static OfferDetailTab_Factory create(Provider<Fragment> fragmentProvider) {
    return new OfferDetailTab_Factory(fragmentProvider);
  }

  public static OfferDetailTab newOfferDetailTab(Fragment fragment) {
    return new OfferDetailTab(fragment);
  }
}
