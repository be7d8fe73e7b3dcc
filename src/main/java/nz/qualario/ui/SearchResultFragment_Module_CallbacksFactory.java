/*
 * Supplies LocationPermissionHelper.Callbacks to Dagger. It takes the fragment from
 * fragmentProvider, passes it to SearchResultFragment.Module's callbacks method and rejects a null
 * result.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.qualario.util.LocationPermissionHelper;

public final class SearchResultFragment_Module_CallbacksFactory implements Factory<LocationPermissionHelper.Callbacks> {
  private final SearchResultFragment.Module module;

  private final Provider<SearchResultFragment> fragmentProvider;

  public SearchResultFragment_Module_CallbacksFactory(SearchResultFragment.Module module,
      Provider<SearchResultFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LocationPermissionHelper.Callbacks get() {
    return proxyCallbacks(module, fragmentProvider.get());
  }

  public static SearchResultFragment_Module_CallbacksFactory create(
      SearchResultFragment.Module module, Provider<SearchResultFragment> fragmentProvider) {
    return new SearchResultFragment_Module_CallbacksFactory(module, fragmentProvider);
  }

  /**
   * If the module's callbacks method returns null, checkNotNull fails with the given message and
   * nothing is returned.
   */
  public static LocationPermissionHelper.Callbacks proxyCallbacks(SearchResultFragment.Module instance, SearchResultFragment fragment) {
    return Preconditions.checkNotNull(instance.callbacks(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
