/*
 * Dagger factory for NetworkMonitor: it holds providers for Application and Bus and resolves both
 * only when an instance is requested.
 */
package nz.qualario.network;

import android.app.Application;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
  private final Provider<Application> applicationProvider;

  private final Provider<Bus> busProvider;

  public NetworkMonitor_Factory(
      Provider<Application> applicationProvider, Provider<Bus> busProvider) {
    this.applicationProvider = applicationProvider;
    this.busProvider = busProvider;
  }

  @Override
  public NetworkMonitor get() {
    // Builds a new monitor on every call and keeps none itself, so each call registers another set
    // of lifecycle callbacks.
    return newNetworkMonitor(applicationProvider.get(), busProvider.get());
  }

  public static NetworkMonitor_Factory create(
      Provider<Application> applicationProvider, Provider<Bus> busProvider) {
    return new NetworkMonitor_Factory(applicationProvider, busProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it skips the providers.
   */
  public static NetworkMonitor newNetworkMonitor(Application application, Bus bus) {
    return new NetworkMonitor(application, bus);
  }
}
