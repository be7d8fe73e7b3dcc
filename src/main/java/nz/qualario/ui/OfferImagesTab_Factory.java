/*
 * Builds OfferImagesTab objects for Dagger from a Fragment, a String tag and a FragmentManager.
 * get pulls one value from each provider per call and passes them to the constructor in fragment,
 * tag, manager order, so every call gives a new tab. newOfferImagesTab does the same with values
 * already in hand.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferImagesTab_Factory implements Factory<OfferImagesTab> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<String> tagProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  public OfferImagesTab_Factory(Provider<Fragment> fragmentProvider, Provider<String> tagProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.tagProvider = tagProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
  }

  @Override
  public OfferImagesTab get() {
    // Arguments are evaluated left to right, so if the tag provider throws, the fragment provider
    // has already been called and the FragmentManager provider has not.
    return new OfferImagesTab(fragmentProvider.get(), tagProvider.get(), topFragmentManagerProvider.get());
  }

  public static OfferImagesTab_Factory create(Provider<Fragment> fragmentProvider,
      Provider<String> tagProvider, Provider<FragmentManager> topFragmentManagerProvider) {
    return new OfferImagesTab_Factory(fragmentProvider, tagProvider, topFragmentManagerProvider);
  }

  public static OfferImagesTab newOfferImagesTab(Fragment fragment, String tag,
      FragmentManager topFragmentManager) {
    return new OfferImagesTab(fragment, tag, topFragmentManager);
  }
}
