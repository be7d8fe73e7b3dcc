/*
 * Builds a ReactiveLocationProvider around the Activity taken from its provider, by delegating to
 * MainActivityModule.provideReactiveLocationProvider. Nothing is cached here. Because the module
 * method constructs a new object each time, two get() calls on this factory alone give two
 * distinct instances.
 */
package nz.qualario.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class MainActivityModule_ProvideReactiveLocationProviderFactory implements Factory<ReactiveLocationProvider> {
  private final Provider<Activity> activityProvider;

  public MainActivityModule_ProvideReactiveLocationProviderFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ReactiveLocationProvider get() {
    return proxyProvideReactiveLocationProvider(activityProvider.get());
  }

  public static MainActivityModule_ProvideReactiveLocationProviderFactory create(Provider<Activity> activityProvider) {
    return new MainActivityModule_ProvideReactiveLocationProviderFactory(activityProvider);
  }

  /** Proxies {@link MainActivityModule#provideReactiveLocationProvider(Activity)}. */
  public static ReactiveLocationProvider proxyProvideReactiveLocationProvider(Activity activity) {
    // A null result from the module method throws NullPointerException here, with the shown
    // message.
    return Preconditions.checkNotNull(
        MainActivityModule.provideReactiveLocationProvider(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
