/*
 * Adds the injector factory for SearchFragment to the class-keyed map by binding the nested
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

@dagger.Module(subcomponents = MainFragmentModule_SearchFragment.SearchFragmentSubcomponent.class)
public abstract class MainFragmentModule_SearchFragment {
  /**
   * Holds bindings only and is never instantiated.
   */
  private MainFragmentModule_SearchFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchFragment> {}
  }
}
