/*
 * Supplies a plain Fragment for Dagger by passing the OfferFragment from its provider to
 * OfferFragment.Module.fragment. Its result has the Provider<Fragment> type that the tab factories
 * here take. get fetches the fragment on every call and delegates to proxyFragment.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfferFragment_Module_FragmentFactory implements Factory<Fragment> {
  private final OfferFragment.Module module;

  private final Provider<OfferFragment> fragmentProvider;

  public OfferFragment_Module_FragmentFactory(OfferFragment.Module module,
      Provider<OfferFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return proxyFragment(module, fragmentProvider.get());
  }

  public static OfferFragment_Module_FragmentFactory create(OfferFragment.Module module,
      Provider<OfferFragment> fragmentProvider) {
    return new OfferFragment_Module_FragmentFactory(module, fragmentProvider);
  }

  public static Fragment proxyFragment(OfferFragment.Module instance, OfferFragment offerFragment) {
    // A null from module.fragment makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.fragment(offerFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
