/*
 * Adds the injector factory for HomeFragment to the class-keyed map by binding the nested
 * subcomponent's Builder as an AndroidInjector.Factory. The @FragmentScope subcomponent installs
 * HomeFragment.Module, so HomeFragment's own bindings are available during its injection.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

@dagger.Module(subcomponents = MainFragmentModule_HomeFragment.HomeFragmentSubcomponent.class)
public abstract class MainFragmentModule_HomeFragment {
  /**
   * Holds bindings only and is never instantiated.
   */
  private MainFragmentModule_HomeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = HomeFragment.Module.class)
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}
