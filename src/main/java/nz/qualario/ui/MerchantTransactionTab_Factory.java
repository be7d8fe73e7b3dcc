/*
 * Creates MerchantTransactionTab objects from three providers: an ApiService, a Fragment and a
 * Context, resolved only when get() is called. create builds the factory from providers, and
 * newMerchantTransactionTab builds a tab directly from resolved values.
 */
package nz.qualario.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.api.ApiService;

public final class MerchantTransactionTab_Factory implements Factory<MerchantTransactionTab> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<Context> contextProvider;

  public MerchantTransactionTab_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Fragment> fragmentProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.fragmentProvider = fragmentProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves all three providers in argument order and returns a new tab rather than
   * reusing an earlier one.
   */
  @Override
  public MerchantTransactionTab get() {
    return new MerchantTransactionTab(
        apiServiceProvider.get(), fragmentProvider.get(), contextProvider.get());
  }

  public static MerchantTransactionTab_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Fragment> fragmentProvider,
      Provider<Context> contextProvider) {
    return new MerchantTransactionTab_Factory(apiServiceProvider, fragmentProvider, contextProvider);
  }

  /**
   * The three values are forwarded by position, so this parameter order must stay in step with the
   * MerchantTransactionTab constructor.
   */
  public static MerchantTransactionTab newMerchantTransactionTab(
      ApiService apiService, Fragment fragment, Context context) {
    return new MerchantTransactionTab(apiService, fragment, context);
  }
}
