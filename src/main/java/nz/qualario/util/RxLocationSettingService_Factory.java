/*
 * Dagger factory for RxLocationSettingService. get builds a new service from the Activity that the
 * provider returns, and newRxLocationSettingService builds one directly from a given Activity.
 */
package nz.qualario.util;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxLocationSettingService_Factory implements Factory<RxLocationSettingService> {
  private final Provider<Activity> activityProvider;

  public RxLocationSettingService_Factory(Provider<Activity> activityProvider) {  
    this.activityProvider = activityProvider;
  }

  @Override
  public RxLocationSettingService get() {  
    // Each call constructs a fresh instance; this class keeps no cache of its own.
    return new RxLocationSettingService(activityProvider.get());
  }

  public static RxLocationSettingService_Factory create(Provider<Activity> activityProvider) {  
    return new RxLocationSettingService_Factory(activityProvider);
  }
  
  
  public static RxLocationSettingService newRxLocationSettingService(Activity activity) {
	return new RxLocationSettingService(activity);
  }

}
