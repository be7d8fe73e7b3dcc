/*
 * Builds OfferAboutTab objects for Dagger from a FragmentManager and a MerchantHandlers, both
 * taken from providers. get asks each provider again on every call and passes the two values to
 * the constructor in that order, so every call yields a new OfferAboutTab. newOfferAboutTab does
 * the same with values the caller already holds.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferAboutTab_Factory implements Factory<OfferAboutTab> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<MerchantHandlers> merchantHandlersProvider;

  public OfferAboutTab_Factory(Provider<FragmentManager> fragmentManagerProvider,
      Provider<MerchantHandlers> merchantHandlersProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.merchantHandlersProvider = merchantHandlersProvider;
  }

  @Override
  public OfferAboutTab get() {
    // Both providers are queried here rather than at creation, so a scoped provider gives shared
    // values and an unscoped one fresh ones.
    return new OfferAboutTab(fragmentManagerProvider.get(), merchantHandlersProvider.get());
  }

  public static OfferAboutTab_Factory create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<MerchantHandlers> merchantHandlersProvider) {
    return new OfferAboutTab_Factory(fragmentManagerProvider, merchantHandlersProvider);
  }

  public static OfferAboutTab newOfferAboutTab(FragmentManager fragmentManager,
      MerchantHandlers merchantHandlers) {
    return new OfferAboutTab(fragmentManager, merchantHandlers);
  }
}
