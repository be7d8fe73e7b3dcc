/*
 * Adds the injector factory for PremiumFragment to the class-keyed map by binding the nested
 * subcomponent's Builder as an AndroidInjector.Factory. The @FragmentScope subcomponent has no
 * modules and relies entirely on parent bindings.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

@dagger.Module(subcomponents = MainFragmentModule_PremiumFragment.PremiumFragmentSubcomponent.class)
public abstract class MainFragmentModule_PremiumFragment {
  /**
   * Holds bindings only and is never instantiated.
   */
  private MainFragmentModule_PremiumFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PremiumFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PremiumFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface PremiumFragmentSubcomponent extends AndroidInjector<PremiumFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PremiumFragment> {}
  }
}
