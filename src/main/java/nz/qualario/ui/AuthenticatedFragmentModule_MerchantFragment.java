/*
 * Keys MerchantFragment's subcomponent builder by class. That subcomponent includes
 * MerchantFragment.Module, so those bindings are resolved per injected fragment under
 * @FragmentScope.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * @see AuthenticatedFragmentModule#merchantFragment()
 */
@dagger.Module(subcomponents = AuthenticatedFragmentModule_MerchantFragment.MerchantFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_MerchantFragment {
  /**
   * Abstract-binding holder, not meant to be instantiated.
   */
  private AuthenticatedFragmentModule_MerchantFragment() {}

  /**
   * Map entry used to look up this fragment's injector factory; a second MerchantFragment.class
   * key would be a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(MerchantFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MerchantFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link MerchantFragment}.
   */
  @FragmentScope
  @Subcomponent(modules = MerchantFragment.Module.class)
  public interface MerchantFragmentSubcomponent extends AndroidInjector<MerchantFragment> {
    /**
     * Builds {@link MerchantFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MerchantFragment> {}
  }
}
