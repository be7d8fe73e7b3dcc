/*
 * Sets a CardTypePickerFragment's API service, card cache, modal progress display and top
 * FragmentManager from four providers held since construction. injectMembers pulls each value once
 * per call and routes it through a static setter for the same field, which can also be used to set
 * a single field. Values are assigned as given, with no null checks.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.qualario.api.ApiService;
import nz.qualario.cache.CardCache;
import nz.qualario.view.ModalProgressDisplay;

public final class CardTypePickerFragment_MembersInjector implements MembersInjector<CardTypePickerFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CardCache> cardCacheProvider;

  private final Provider<ModalProgressDisplay> progressDisplayProvider;

  private final Provider<FragmentManager> topFragmentManagerProvider;

  /**
   * Stores providers only; none is called until injectMembers.
   */
  public CardTypePickerFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<CardCache> cardCacheProvider, Provider<ModalProgressDisplay> progressDisplayProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.cardCacheProvider = cardCacheProvider;
    this.progressDisplayProvider = progressDisplayProvider;
    this.topFragmentManagerProvider = topFragmentManagerProvider;
  }

  public static MembersInjector<CardTypePickerFragment> create(
      Provider<ApiService> apiServiceProvider, Provider<CardCache> cardCacheProvider,
      Provider<ModalProgressDisplay> progressDisplayProvider,
      Provider<FragmentManager> topFragmentManagerProvider) {
    // Mirrors the constructor, with the providers in the same order.
    return new CardTypePickerFragment_MembersInjector(apiServiceProvider, cardCacheProvider, progressDisplayProvider, topFragmentManagerProvider);
  }

  @Override
  public void injectMembers(CardTypePickerFragment instance) {
    // Order is fixed: API service, cache, progress display, fragment manager; a throwing provider
    // stops the sequence with the earlier fields already set.
    injectApiService(instance, apiServiceProvider.get());
    injectCardCache(instance, cardCacheProvider.get());
    injectProgressDisplay(instance, progressDisplayProvider.get());
    injectTopFragmentManager(instance, topFragmentManagerProvider.get());
  }

  public static void injectApiService(CardTypePickerFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectCardCache(CardTypePickerFragment instance, CardCache cardCache) {
    instance.cardCache = cardCache;
  }

  public static void injectProgressDisplay(CardTypePickerFragment instance,
      ModalProgressDisplay progressDisplay) {
    instance.progressDisplay = progressDisplay;
  }

  /**
   * Each setter writes the package-visible field directly.
   */
  public static void injectTopFragmentManager(CardTypePickerFragment instance,
      FragmentManager topFragmentManager) {
    instance.topFragmentManager = topFragmentManager;
  }
}
