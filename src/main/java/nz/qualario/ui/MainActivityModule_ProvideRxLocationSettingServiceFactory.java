/*
 * Builds a RxLocationSettingService for the Activity taken from its provider, by delegating to
 * MainActivityModule.provideRxLocationSettingService. The factory keeps no state besides the
 * provider. Since the module method uses new each time, sharing one service across callers relies
 * on the @ActivityScope declared in the module.
 */
package nz.qualario.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.qualario.util.RxLocationSettingService;

public final class MainActivityModule_ProvideRxLocationSettingServiceFactory implements Factory<RxLocationSettingService> {
  private final Provider<Activity> activityProvider;

  public MainActivityModule_ProvideRxLocationSettingServiceFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RxLocationSettingService get() {
    return proxyProvideRxLocationSettingService(activityProvider.get());
  }

  public static MainActivityModule_ProvideRxLocationSettingServiceFactory create(Provider<Activity> activityProvider) {
    return new MainActivityModule_ProvideRxLocationSettingServiceFactory(activityProvider);
  }

  /** Proxies {@link MainActivityModule#provideRxLocationSettingService(Activity)}. */
  public static RxLocationSettingService proxyProvideRxLocationSettingService(Activity activity) {
    // Rejects a null return with NullPointerException, because the module method is not marked
    // @Nullable.
    return Preconditions.checkNotNull(
        MainActivityModule.provideRxLocationSettingService(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
