/*
 * Builds SearchResultMapTab objects from a single Fragment supplied by a provider.
 */
package nz.qualario.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultMapTab_Factory implements Factory<SearchResultMapTab> {
  private final Provider<Fragment> fragmentProvider;

  public SearchResultMapTab_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SearchResultMapTab get() {
    return new SearchResultMapTab(fragmentProvider.get());
  }

  public static SearchResultMapTab_Factory create(Provider<Fragment> fragmentProvider) {
    return new SearchResultMapTab_Factory(fragmentProvider);
  }

  /**
   * Builds a tab from a Fragment the caller already holds, with no provider involved.
   */
  public static SearchResultMapTab newSearchResultMapTab(Fragment fragment) {
    return new SearchResultMapTab(fragment);
  }
}
