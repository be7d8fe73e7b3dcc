/*
 * Dagger factory that builds a TransparentProgressDisplay from a Provider of the activity Context
 * and returns a fresh instance on every get.
 */
package nz.qualario.view;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransparentProgressDisplay_Factory
    implements Factory<TransparentProgressDisplay> {
  private final Provider<Context> contextProvider;

  public TransparentProgressDisplay_Factory(final Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TransparentProgressDisplay get() {
    // The context is fetched from the provider each time get is called, not when the factory is
    // built.
    return new TransparentProgressDisplay(contextProvider.get());
  }

  public static TransparentProgressDisplay_Factory create(
      final Provider<Context> contextProvider) {
    return new TransparentProgressDisplay_Factory(contextProvider);
  }

  /** Proxies {@link TransparentProgressDisplay#TransparentProgressDisplay(Context)}. */
  public static TransparentProgressDisplay newTransparentProgressDisplay(final Context context) {
    // Builds an instance straight from a given Context, without going through a provider.
    return new TransparentProgressDisplay(context);
  }
}
