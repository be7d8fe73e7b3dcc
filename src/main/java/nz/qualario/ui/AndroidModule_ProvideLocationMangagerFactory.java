package nz.qualario.ui;

import android.app.Application;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideLocationMangagerFactory
    implements Factory<LocationManager> {
  private final Provider<Application> applicationProvider;

  public AndroidModule_ProvideLocationMangagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationManager get() {
    return proxyProvideLocationMangager(applicationProvider.get());
  }

  public static AndroidModule_ProvideLocationMangagerFactory create(
      Provider<Application> applicationProvider) {
    return new AndroidModule_ProvideLocationMangagerFactory(applicationProvider);
  }

  public static LocationManager proxyProvideLocationMangager(Application application) {
    // getSystemService may return null. This provider is not @Nullable, so a null result throws
    // with this message instead of being injected.
    return Preconditions.checkNotNull(
        AndroidModule.provideLocationMangager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
