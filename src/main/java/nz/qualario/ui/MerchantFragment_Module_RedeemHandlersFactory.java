/*
 * Exposes MerchantFragment.Module.redeemHandlers as a RedeemHandler binding. The factory name uses
 * a plural but the bound type is a single RedeemHandler. get resolves the fragment, calls the
 * module method with it, and throws NullPointerException if the module returns null.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MerchantFragment_Module_RedeemHandlersFactory implements Factory<RedeemHandler> {
  private final MerchantFragment.Module module;

  private final Provider<MerchantFragment> fragmentProvider;

  public MerchantFragment_Module_RedeemHandlersFactory(
      MerchantFragment.Module module, Provider<MerchantFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * The MerchantFragment provider is called before the module method on every get, so a failing
   * fragment lookup stops the call before the module runs.
   */
  @Override
  public RedeemHandler get() {
    return Preconditions.checkNotNull(
        module.redeemHandlers(fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MerchantFragment_Module_RedeemHandlersFactory create(
      MerchantFragment.Module module, Provider<MerchantFragment> fragmentProvider) {
    return new MerchantFragment_Module_RedeemHandlersFactory(module, fragmentProvider);
  }

  /** Proxies {@link MerchantFragment.Module#redeemHandlers(MerchantFragment)} */
  public static RedeemHandler proxyRedeemHandlers(MerchantFragment.Module instance,
      MerchantFragment fragment) {
    // The same null rule as get, applied to a module and fragment that the caller supplies
    // directly.
    return Preconditions.checkNotNull(
        instance.redeemHandlers(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
