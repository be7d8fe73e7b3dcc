/*
 * Supplies a SearchResultFragment to Dagger typed as a plain Fragment. It passes the fragment from
 * fragmentProvider through SearchResultFragment.Module's fragment method and rejects a null
 * result.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultFragment_Module_FragmentFactory implements Factory<Fragment> {
  private final SearchResultFragment.Module module;

  private final Provider<SearchResultFragment> fragmentProvider;

  public SearchResultFragment_Module_FragmentFactory(SearchResultFragment.Module module,
      Provider<SearchResultFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Fragment get() {
    return proxyFragment(module, fragmentProvider.get());
  }

  public static SearchResultFragment_Module_FragmentFactory create(
      SearchResultFragment.Module module, Provider<SearchResultFragment> fragmentProvider) {
    return new SearchResultFragment_Module_FragmentFactory(module, fragmentProvider);
  }

  /**
   * The Fragment type returned here matches the Provider<Fragment> that SearchResultMapTab_Factory
   * and the other tab factories take. A null from the module fails with the given message.
   */
  public static Fragment proxyFragment(SearchResultFragment.Module instance, SearchResultFragment fragment) {
    return Preconditions.checkNotNull(instance.fragment(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
