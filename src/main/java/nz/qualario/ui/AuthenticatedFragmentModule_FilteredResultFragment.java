/*
 * Registers the builder for FilteredResultFragment's subcomponent, keyed by its class, so
 * injecting that fragment yields a fresh @FragmentScope subcomponent.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * @see AuthenticatedFragmentModule#filteredResultFragment()
 */
@dagger.Module(subcomponents =
    AuthenticatedFragmentModule_FilteredResultFragment.FilteredResultFragmentSubcomponent.class)
public abstract class
    AuthenticatedFragmentModule_FilteredResultFragment {
  /**
   * Never instantiated; only abstract bindings are declared.
   */
  private AuthenticatedFragmentModule_FilteredResultFragment() {}

  /**
   * The builder doubles as the injector factory for this map entry; a second entry with the same
   * class key would be a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(FilteredResultFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FilteredResultFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link FilteredResultFragment}.
   */
  @FragmentScope
  @Subcomponent
  public interface
      FilteredResultFragmentSubcomponent extends AndroidInjector<FilteredResultFragment> {
    /**
     * Builds {@link FilteredResultFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilteredResultFragment> {}
  }
}
