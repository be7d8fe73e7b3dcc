/*
 * Fills the four injected fields of TransactionsFragment: ApiService, DataService, the top
 * FragmentManager and TransactionCache. Each value comes from a provider given to the constructor.
 * injectMembers calls get once on each provider, in a fixed order, and passes the result to a
 * static setter. The setters can also be called directly with values that are already built.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.cache.TransactionCache;

public final class TransactionsFragment_MembersInjector implements MembersInjector<TransactionsFragment> {
  /**
   * Held for the life of this injector; whether each get returns a new or shared instance depends
   * on how the binding is scoped.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  private final Provider<TransactionCache> transactionCacheProvider;

  public TransactionsFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<DataService> dataServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<TransactionCache> transactionCacheProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
    this.transactionCacheProvider = transactionCacheProvider;
  }

  public static MembersInjector<TransactionsFragment> create(
      Provider<ApiService> apiServiceProvider, Provider<DataService> dataServiceProvider,
      Provider<FragmentManager> topFragmentManagerProvider,
      Provider<TransactionCache> transactionCacheProvider) {
    return new TransactionsFragment_MembersInjector(apiServiceProvider, dataServiceProvider, topFragmentManagerProvider, transactionCacheProvider);
  }

  @Override
  public void injectMembers(TransactionsFragment instance) {
    // A provider is read only when injection runs, so two calls on two fragments can receive
    // different objects from an unscoped binding.
    injectApiService(instance, apiServiceProvider.get());
    injectDataService(instance, dataServiceProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
    injectTransactionCache(instance, transactionCacheProvider.get());
  }

  public static void injectApiService(TransactionsFragment instance, ApiService apiService) {
    // Writes the field directly, so the field must be visible within the package and not final.
    instance.apiService = apiService;
  }

  public static void injectDataService(TransactionsFragment instance, DataService dataService) {
    instance.dataService = dataService;
  }

  public static void injectTopFragmentManager(TransactionsFragment instance,
      FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }

  public static void injectTransactionCache(TransactionsFragment instance,
      TransactionCache transactionCache) {
    instance.transactionCache = transactionCache;
  }
}
