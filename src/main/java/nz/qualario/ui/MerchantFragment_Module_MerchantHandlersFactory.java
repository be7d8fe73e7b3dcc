/*
 * Exposes MerchantFragment.Module.merchantHandlers as a MerchantHandlers binding. get resolves a
 * MerchantFragment from the provider, asks the module for handlers built from it, and throws on
 * null through Preconditions.checkNotNull. MerchantAboutTab_Factory takes a Provider of this same
 * type for its second constructor argument.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MerchantFragment_Module_MerchantHandlersFactory implements Factory<MerchantHandlers> {
  private final MerchantFragment.Module module;

  private final Provider<MerchantFragment> fragmentProvider;

  public MerchantFragment_Module_MerchantHandlersFactory(
      MerchantFragment.Module module, Provider<MerchantFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Asks the module for handlers on every call, so this code creates no shared instance. Any reuse
   * depends on what the module method returns.
   */
  @Override
  public MerchantHandlers get() {
    return Preconditions.checkNotNull(
        module.merchantHandlers(fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MerchantFragment_Module_MerchantHandlersFactory create(
      MerchantFragment.Module module, Provider<MerchantFragment> fragmentProvider) {
    return new MerchantFragment_Module_MerchantHandlersFactory(module, fragmentProvider);
  }

  /** Proxies {@link MerchantFragment.Module#merchantHandlers(MerchantFragment)} */
  public static MerchantHandlers proxyMerchantHandlers(MerchantFragment.Module instance,
      MerchantFragment fragment) {
    // Lets a caller get handlers straight from a module and fragment, with no providers, and still
    // rejects null.
    return Preconditions.checkNotNull(
        instance.merchantHandlers(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
