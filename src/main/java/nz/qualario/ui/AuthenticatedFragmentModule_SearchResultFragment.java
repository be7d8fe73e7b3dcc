/*
 * Keys SearchResultFragment's builder by class. Its subcomponent includes
 * SearchResultFragment.Module, and @FragmentScope bindings there last as long as one injected
 * fragment.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * @see AuthenticatedFragmentModule#searchResultFragment()
 */
@dagger.Module(subcomponents = AuthenticatedFragmentModule_SearchResultFragment.SearchResultFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_SearchResultFragment {
  /**
   * Abstract bindings only; no instance is created.
   */
  private AuthenticatedFragmentModule_SearchResultFragment() {}

  /**
   * Map entry the injector uses to find this fragment's factory; the key
   * SearchResultFragment.class must not be bound twice.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchResultFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchResultFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link SearchResultFragment}.
   */
  @FragmentScope
  @Subcomponent(modules = SearchResultFragment.Module.class)
  public interface SearchResultFragmentSubcomponent extends AndroidInjector<SearchResultFragment> {
    /**
     * Builds {@link SearchResultFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchResultFragment> {}
  }
}
