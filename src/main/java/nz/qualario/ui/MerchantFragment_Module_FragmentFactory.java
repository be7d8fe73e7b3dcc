/*
 * Turns MerchantFragment.Module.fragment into a binding of type Fragment. get takes a
 * MerchantFragment from the provider, passes it to that module method and rejects a null result
 * with Preconditions.checkNotNull. A Provider of this type can then be handed to
 * MerchantImagesTab_Factory, which asks for a plain Fragment.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MerchantFragment_Module_FragmentFactory implements Factory<Fragment> {
  private final MerchantFragment.Module module;

  private final Provider<MerchantFragment> fragmentProvider;

  public MerchantFragment_Module_FragmentFactory(
      MerchantFragment.Module module, Provider<MerchantFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Resolves the MerchantFragment anew on every call, and the module's result is never cached. A
   * null from the module throws NullPointerException with the message below.
   */
  @Override
  public Fragment get() {
    return Preconditions.checkNotNull(
        module.fragment(fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MerchantFragment_Module_FragmentFactory create(
      MerchantFragment.Module module, Provider<MerchantFragment> fragmentProvider) {
    return new MerchantFragment_Module_FragmentFactory(module, fragmentProvider);
  }

  /** Proxies {@link MerchantFragment.Module#fragment(MerchantFragment)} */
  public static Fragment proxyFragment(MerchantFragment.Module instance, MerchantFragment fragment) {
    // Does the same as get, but for a module and fragment the caller already has, with the same
    // null rejection.
    return Preconditions.checkNotNull(
        instance.fragment(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
