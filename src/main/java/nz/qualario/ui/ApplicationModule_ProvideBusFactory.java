package nz.qualario.ui;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBusFactory implements Factory<Bus> {
  /**
   * No dependencies, so one shared instance serves every create() call. Each get() builds a new
   * Bus; the component memoizes it.
   */
  private static final ApplicationModule_ProvideBusFactory INSTANCE =
      new ApplicationModule_ProvideBusFactory();

  @Override
  public Bus get() {
    return proxyProvideBus();
  }

  public static ApplicationModule_ProvideBusFactory create() {
    return INSTANCE;
  }

  public static Bus proxyProvideBus() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
