/*
 * Gets LocationPermissionHelper.Callbacks for Dagger by handing the OfferFragment from its
 * provider to OfferFragment.Module.callbacks. get fetches the fragment on each call and delegates
 * to proxyCallbacks, which refuses a null result.
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.qualario.util.LocationPermissionHelper;

public final class OfferFragment_Module_CallbacksFactory implements Factory<LocationPermissionHelper.Callbacks> {
  private final OfferFragment.Module module;

  private final Provider<OfferFragment> fragmentProvider;

  public OfferFragment_Module_CallbacksFactory(OfferFragment.Module module,
      Provider<OfferFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LocationPermissionHelper.Callbacks get() {
    return proxyCallbacks(module, fragmentProvider.get());
  }

  public static OfferFragment_Module_CallbacksFactory create(OfferFragment.Module module,
      Provider<OfferFragment> fragmentProvider) {
    return new OfferFragment_Module_CallbacksFactory(module, fragmentProvider);
  }

  public static LocationPermissionHelper.Callbacks proxyCallbacks(OfferFragment.Module instance,
      OfferFragment offerFragment) {
    // If module.callbacks returns null, checkNotNull throws NullPointerException with this message
    // instead of letting null into the graph.
    return Preconditions.checkNotNull(instance.callbacks(offerFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
