/*
 * Supplies LocationPermissionHelper.Callbacks by resolving the NearbyFragment provider and handing
 * the fragment to NearbyFragment.Module.callbacks. The module instance is fixed at construction,
 * while the fragment is looked up again on every get().
 */
package nz.qualario.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.qualario.util.LocationPermissionHelper;

public final class NearbyFragment_Module_CallbacksFactory implements Factory<LocationPermissionHelper.Callbacks> {
  private final NearbyFragment.Module module;

  private final Provider<NearbyFragment> fragmentProvider;

  public NearbyFragment_Module_CallbacksFactory(
      NearbyFragment.Module module, Provider<NearbyFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LocationPermissionHelper.Callbacks get() {
    return proxyCallbacks(module, fragmentProvider.get());
  }

  public static NearbyFragment_Module_CallbacksFactory create(
      NearbyFragment.Module module, Provider<NearbyFragment> fragmentProvider) {
    return new NearbyFragment_Module_CallbacksFactory(module, fragmentProvider);
  }

  /**
   * If the module method returns null, Dagger's checkNotNull throws a NullPointerException with
   * the quoted message instead of passing null on.
   */
  public static LocationPermissionHelper.Callbacks proxyCallbacks(NearbyFragment.Module instance, NearbyFragment fragment) {
    return Preconditions.checkNotNull(
        instance.callbacks(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
