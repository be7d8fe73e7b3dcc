/*
 * Builds a MerchantAboutTab through its two-argument constructor. A FragmentManager and
 * MerchantHandlers are taken from providers on each get call, so this factory caches nothing and
 * hands out a new tab every time.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantAboutTab_Factory implements Factory<MerchantAboutTab> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<MerchantHandlers> merchantHandlersProvider;

  public MerchantAboutTab_Factory(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<MerchantHandlers> merchantHandlersProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.merchantHandlersProvider = merchantHandlersProvider;
  }

  /**
   * Resolves the fragment manager first and the handlers second, then passes both to the
   * constructor.
   */
  @Override
  public MerchantAboutTab get() {
    return new MerchantAboutTab(fragmentManagerProvider.get(), merchantHandlersProvider.get());
  }

  public static MerchantAboutTab_Factory create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<MerchantHandlers> merchantHandlersProvider) {
    return new MerchantAboutTab_Factory(fragmentManagerProvider, merchantHandlersProvider);
  }

  /** Proxies {@link MerchantAboutTab#MerchantAboutTab} */
  public static MerchantAboutTab newMerchantAboutTab(FragmentManager fragmentManager,
      MerchantHandlers merchantHandlers) {
    // Skips the providers altogether and builds the tab from values the caller already holds.
    return new MerchantAboutTab(fragmentManager, merchantHandlers);
  }
}
