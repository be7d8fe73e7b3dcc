/*
 * Supplies MerchantRewardTab objects by reading an ApiService, a Fragment, a Context and a
 * RedeemHandler from stored providers and handing them to the tab's constructor in that order. The
 * static create method wraps providers in a factory. newMerchantRewardTab skips providers
 * entirely, for callers that already hold the four values.
 */
package nz.qualario.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import nz.qualario.api.ApiService;

public final class MerchantRewardTab_Factory implements Factory<MerchantRewardTab> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RedeemHandler> redeemHandlerProvider;

  public MerchantRewardTab_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Fragment> fragmentProvider,
      Provider<Context> contextProvider,
      Provider<RedeemHandler> redeemHandlerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.fragmentProvider = fragmentProvider;
    this.contextProvider = contextProvider;
    this.redeemHandlerProvider = redeemHandlerProvider;
  }

  /**
   * Every call asks each provider anew and constructs a fresh MerchantRewardTab. The factory keeps
   * no tab itself, so it can be called any number of times.
   */
  @Override
  public MerchantRewardTab get() {
    return new MerchantRewardTab(
        apiServiceProvider.get(),
        fragmentProvider.get(),
        contextProvider.get(),
        redeemHandlerProvider.get());
  }

  public static MerchantRewardTab_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Fragment> fragmentProvider,
      Provider<Context> contextProvider,
      Provider<RedeemHandler> redeemHandlerProvider) {
    return new MerchantRewardTab_Factory(
        apiServiceProvider, fragmentProvider, contextProvider, redeemHandlerProvider);
  }

  public static MerchantRewardTab newMerchantRewardTab(
      ApiService apiService,
      Fragment fragment,
      Context context,
      RedeemHandler redeemHandler) {
    return new MerchantRewardTab(apiService, fragment, context, redeemHandler);
  }
}
