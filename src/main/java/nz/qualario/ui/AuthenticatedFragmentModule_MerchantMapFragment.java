/*
 * Registers MerchantMapFragment's subcomponent builder under its class key, so each injection gets
 * its own @FragmentScope subcomponent with no extra modules.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * @see AuthenticatedFragmentModule#merchantMapFragment()
 */
@dagger.Module(subcomponents =
    AuthenticatedFragmentModule_MerchantMapFragment.MerchantMapFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_MerchantMapFragment {
  /**
   * Private constructor; the class only carries abstract bindings.
   */
  private AuthenticatedFragmentModule_MerchantMapFragment() {}

  /**
   * Binds the builder as the factory for this key; a second binding under
   * MerchantMapFragment.class would be a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(MerchantMapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MerchantMapFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link MerchantMapFragment}.
   */
  @FragmentScope
  @Subcomponent
  public interface MerchantMapFragmentSubcomponent extends AndroidInjector<MerchantMapFragment> {
    /**
     * Builds {@link MerchantMapFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MerchantMapFragment> {}
  }
}
