/*
 * Creates RxPermissions bound to the Activity taken from its provider, by forwarding to
 * MainActivityModule.provideRxPermissions. Each get() makes a new object, and the static proxy
 * throws NullPointerException if the module ever returns null.
 */
package nz.qualario.ui;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<Activity> activityProvider;

  public MainActivityModule_ProvideRxPermissionsFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    return proxyProvideRxPermissions(activityProvider.get());
  }

  public static MainActivityModule_ProvideRxPermissionsFactory create(Provider<Activity> activityProvider) {
    return new MainActivityModule_ProvideRxPermissionsFactory(activityProvider);
  }

  /** Proxies {@link MainActivityModule#provideRxPermissions(Activity)}. */
  public static RxPermissions proxyProvideRxPermissions(Activity activity) {
    // The check runs on every call, not only the first.
    return Preconditions.checkNotNull(
        MainActivityModule.provideRxPermissions(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
