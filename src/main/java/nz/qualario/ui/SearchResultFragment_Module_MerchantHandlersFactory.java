/*
 * Supplies MerchantHandlers to Dagger. It passes the fragment from fragmentProvider to
 * SearchResultFragment.Module's merchantHandlers method and rejects a null result.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultFragment_Module_MerchantHandlersFactory implements Factory<MerchantHandlers> {
  private final SearchResultFragment.Module module;

  private final Provider<SearchResultFragment> fragmentProvider;

  public SearchResultFragment_Module_MerchantHandlersFactory(SearchResultFragment.Module module,
      Provider<SearchResultFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MerchantHandlers get() {
    return proxyMerchantHandlers(module, fragmentProvider.get());
  }

  public static SearchResultFragment_Module_MerchantHandlersFactory create(
      SearchResultFragment.Module module, Provider<SearchResultFragment> fragmentProvider) {
    return new SearchResultFragment_Module_MerchantHandlersFactory(module, fragmentProvider);
  }

  /**
   * MerchantHandlers is one of the arguments that SearchResultMerchantTab_Factory passes to its
   * constructor. A null from the module fails with the given message.
   */
  public static MerchantHandlers proxyMerchantHandlers(SearchResultFragment.Module instance,
      SearchResultFragment fragment) {
    return Preconditions.checkNotNull(instance.merchantHandlers(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
