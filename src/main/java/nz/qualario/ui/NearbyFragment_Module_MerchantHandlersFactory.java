/*
 * Resolves the NearbyFragment provider on each get() and asks
 * NearbyFragment.Module.merchantHandlers to turn that fragment into a MerchantHandlers value. The
 * module itself is fixed when the factory is built.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NearbyFragment_Module_MerchantHandlersFactory implements Factory<MerchantHandlers> {
  private final NearbyFragment.Module module;

  private final Provider<NearbyFragment> fragmentProvider;

  public NearbyFragment_Module_MerchantHandlersFactory(
      NearbyFragment.Module module, Provider<NearbyFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MerchantHandlers get() {
    return proxyMerchantHandlers(module, fragmentProvider.get());
  }

  public static NearbyFragment_Module_MerchantHandlersFactory create(NearbyFragment.Module module,
      Provider<NearbyFragment> fragmentProvider) {
    return new NearbyFragment_Module_MerchantHandlersFactory(module, fragmentProvider);
  }

  /**
   * checkNotNull turns a null result into a NullPointerException with the given message. A module
   * method that returns null therefore fails here, not later in whatever code uses the handlers.
   */
  public static MerchantHandlers proxyMerchantHandlers(NearbyFragment.Module instance, NearbyFragment fragment) {
    return Preconditions.checkNotNull(instance.merchantHandlers(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
