/*
 * Sets the four dependency fields of a CardFragment (API service, card cache, modal progress
 * display and top FragmentManager) from providers given at construction. injectMembers takes one
 * value from each provider and passes it to a matching static setter, and those setters can also
 * set one field alone. No null checks are made, so a null from a provider leaves that field null.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.cache.CardCache;
import nz.qualario.view.ModalProgressDisplay;

public final class CardFragment_MembersInjector implements MembersInjector<CardFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CardCache> cardCacheProvider;

  private final Provider<ModalProgressDisplay> progressDisplayProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public CardFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<CardCache> cardCacheProvider, Provider<ModalProgressDisplay> progressDisplayProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.cardCacheProvider = cardCacheProvider;
    this.progressDisplayProvider = progressDisplayProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
  }

  public static MembersInjector<CardFragment> create(Provider<ApiService> apiServiceProvider,
      Provider<CardCache> cardCacheProvider, Provider<ModalProgressDisplay> progressDisplayProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    // Same as the constructor, with the providers in the same order.
    return new CardFragment_MembersInjector(apiServiceProvider, cardCacheProvider, progressDisplayProvider, topFragmentManagerProvider);
  }

  @Override
  public void injectMembers(CardFragment instance) {
    // Fields are set in this fixed order; if a provider throws, the fields before it stay set and
    // the rest are left untouched.
    injectApiService(instance, apiServiceProvider.get());
    injectCardCache(instance, cardCacheProvider.get());
    injectProgressDisplay(instance, progressDisplayProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
  }

  public static void injectApiService(CardFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectCardCache(CardFragment instance, CardCache cardCache) {
    instance.cardCache = cardCache;
  }

  public static void injectProgressDisplay(CardFragment instance,
      ModalProgressDisplay progressDisplay) {
    instance.progressDisplay = progressDisplay;
  }

  public static void injectTopFragmentManager(CardFragment instance,
      FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }
}
