/*
 * Adds the injector factory for NearbyFragment to the class-keyed map by binding the nested
 * subcomponent's Builder as an AndroidInjector.Factory. The @FragmentScope subcomponent installs
 * NearbyFragment.Module, whose bindings join those inherited from the parent graph.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

@dagger.Module(subcomponents = MainFragmentModule_NearbyFragment.NearbyFragmentSubcomponent.class)
public abstract class MainFragmentModule_NearbyFragment {
  /**
   * Holds bindings only and is never instantiated.
   */
  private MainFragmentModule_NearbyFragment() {}

  @Binds
  @IntoMap
  @ClassKey(NearbyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NearbyFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = NearbyFragment.Module.class)
  public interface NearbyFragmentSubcomponent extends AndroidInjector<NearbyFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NearbyFragment> {}
  }
}
