/*
 * Builds a MerchantImagesTab from three values resolved on every get: a Fragment, a String tag and
 * a FragmentManager. The Fragment and String types match what
 * MerchantFragment_Module_FragmentFactory and MerchantFragment_Module_TagFactory produce, so those
 * factories can supply the first two providers. Nothing is cached, so each get returns a new tab.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantImagesTab_Factory implements Factory<MerchantImagesTab> {
  private final Provider<Fragment> fragmentProvider;

  /**
   * A plain String binding. Any other String bound in the same graph would have to be told apart
   * from this one by the binding setup.
   */
  private final Provider<String> tagProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  public MerchantImagesTab_Factory(
      Provider<Fragment> fragmentProvider,
      Provider<String> tagProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.tagProvider = tagProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
  }

  /**
   * Resolves the providers in constructor order: fragment, tag, then fragment manager. If an
   * earlier get throws, the later providers are not called.
   */
  @Override
  public MerchantImagesTab get() {
    return new MerchantImagesTab(
        fragmentProvider.get(), tagProvider.get(), topFragmentManagerProvider.get());
  }

  public static MerchantImagesTab_Factory create(
      Provider<Fragment> fragmentProvider,
      Provider<String> tagProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    return new MerchantImagesTab_Factory(fragmentProvider, tagProvider, topFragmentManagerProvider);
  }

  /** Proxies {@link MerchantImagesTab#MerchantImagesTab} */
  public static MerchantImagesTab newMerchantImagesTab(Fragment fragment, String tag,
      FragmentManager topFragmentManager) {
    // Builds the tab from values the caller passes in, with no providers and no null checks.
    return new MerchantImagesTab(fragment, tag, topFragmentManager);
  }
}
