/*
 * Fills in an Application's three injected fields from Dagger providers. injectMembers pulls one
 * value from each provider and hands it to a static setter, which assigns the field directly. A
 * component that already holds the values can also call the static setters on their own. The
 * providers are fixed at construction and reused for every injection.
 */
package nz.qualario;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import nz.qualario.injection.EagerSingletons;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<EagerSingletons> eagerSingletonProvider;

  public Application_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<EagerSingletons> eagerSingletonProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.eagerSingletonProvider = eagerSingletonProvider;
  }

  public static MembersInjector<Application> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<EagerSingletons> eagerSingletonProvider) {
    return new Application_MembersInjector(
        activityInjectorProvider, serviceInjectorProvider, eagerSingletonProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    // Each provider's get is called once per injection, in the order activity injector, service
    // injector, eager singletons. The EagerSingletons value is therefore requested last, after
    // both dispatching injectors are already set on the instance.
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectServiceInjector(instance, serviceInjectorProvider.get());
    injectEagerSingleton(instance, eagerSingletonProvider.get());
  }

  /**
   * These setters write the field with no null check and depend on the Application fields being
   * visible within this package.
   */
  public static void injectActivityInjector(
      Application instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectServiceInjector(
      Application instance, DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  public static void injectEagerSingleton(Application instance, EagerSingletons eagerSingleton) {
    instance.eagerSingleton = eagerSingleton;
  }
}
