/*
 * Gets MerchantHandlers for Dagger by passing the OfferFragment from its provider to
 * OfferFragment.Module.merchantHandlers. That is the type OfferAboutTab_Factory and
 * OfferMerchantTab_Factory ask for. get fetches the fragment on each call and calls
 * proxyMerchantHandlers.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfferFragment_Module_MerchantHandlersFactory implements Factory<MerchantHandlers> {
  private final OfferFragment.Module module;

  private final Provider<OfferFragment> fragmentProvider;

  public OfferFragment_Module_MerchantHandlersFactory(OfferFragment.Module module,
      Provider<OfferFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MerchantHandlers get() {
    return proxyMerchantHandlers(module, fragmentProvider.get());
  }

  public static OfferFragment_Module_MerchantHandlersFactory create(OfferFragment.Module module,
      Provider<OfferFragment> fragmentProvider) {
    return new OfferFragment_Module_MerchantHandlersFactory(module, fragmentProvider);
  }

  public static MerchantHandlers proxyMerchantHandlers(OfferFragment.Module instance,
      OfferFragment offerFragment) {
    // A null from module.merchantHandlers is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.merchantHandlers(offerFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
