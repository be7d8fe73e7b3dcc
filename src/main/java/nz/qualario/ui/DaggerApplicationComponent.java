/*
 * Builds the app's object graph from the Application, with nested subcomponents for MainActivity,
 * RegistrationJobService, the AuthenticatedFragment and UnauthenticatedFragment hosts, and the
 * fragments beneath them. Each level keeps Providers in fields. DoubleCheck-wrapped ones create
 * their object on the first get() and return that object for the life of that component, so root
 * objects such as ApiService, Bus and CacheService are shared app-wide, while activity-level and
 * host-fragment-level objects are shared only inside one subcomponent instance. Injection runs
 * downward: an Android class asks a DispatchingAndroidInjector, which looks up its class in a
 * class-keyed map and gets a builder, seeds it with the instance, builds it and calls inject().
 * Each nested map repeats every entry of the levels above it.
 */
package nz.qualario.ui;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import nz.qualario.Application;
import nz.qualario.Application_MembersInjector;
import nz.qualario.api.ApiModule_ProvideApiServiceFactory;
import nz.qualario.api.ApiModule_ProvideGsonFactory;
import nz.qualario.api.ApiModule_ProvideOkHttpClientFactory;
import nz.qualario.api.ApiService;
import nz.qualario.api.DataService;
import nz.qualario.api.DataService_Factory;
import nz.qualario.api.Interceptor_Factory;
import nz.qualario.cache.AllMerchantsCache;
import nz.qualario.cache.AllMerchantsCache_Factory;
import nz.qualario.cache.CacheService;
import nz.qualario.cache.CacheService_Factory;
import nz.qualario.cache.CardCache;
import nz.qualario.cache.CardCache_Factory;
import nz.qualario.cache.CategoryCache;
import nz.qualario.cache.CategoryCache_Factory;
import nz.qualario.cache.FeaturedOfferCache;
import nz.qualario.cache.FeaturedOfferCache_Factory;
import nz.qualario.cache.MyMerchantCache;
import nz.qualario.cache.MyMerchantCache_Factory;
import nz.qualario.cache.MyOfferCache;
import nz.qualario.cache.MyOfferCache_Factory;
import nz.qualario.cache.NearbyMerchantCache;
import nz.qualario.cache.NearbyMerchantCache_Factory;
import nz.qualario.cache.NearbyOfferCache;
import nz.qualario.cache.NearbyOfferCache_Factory;
import nz.qualario.cache.RegionCache;
import nz.qualario.cache.RegionCache_Factory;
import nz.qualario.cache.SearchHistoryCache;
import nz.qualario.cache.SearchHistoryCache_Factory;
import nz.qualario.cache.TransactionCache;
import nz.qualario.cache.TransactionCache_Factory;
import nz.qualario.cache.UserCache;
import nz.qualario.cache.UserCache_Factory;
import nz.qualario.injection.EagerSingletons;
import nz.qualario.injection.EagerSingletons_Factory;
import nz.qualario.location.LocationService;
import nz.qualario.location.LocationService_Factory;
import nz.qualario.pushnotification.NotificationPreferences_Factory;
import nz.qualario.pushnotification.RegistrationJobService;
import nz.qualario.pushnotification.RegistrationJobService_MembersInjector;
import nz.qualario.util.AuthService;
import nz.qualario.util.AuthService_Factory;
import nz.qualario.util.BarcodeMaker;
import nz.qualario.util.BarcodeMaker_Factory;
import nz.qualario.util.FileCache;
import nz.qualario.util.FileCache_Factory;
import nz.qualario.util.LocationPermissionHelper;
import nz.qualario.util.RxLocationSettingService;
import nz.qualario.util.WelcomeService;
import nz.qualario.util.WelcomeService_Factory;
import nz.qualario.view.ModalProgressDisplay;
import nz.qualario.view.TransparentProgressDisplay;

import okhttp3.OkHttpClient;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Instances come only from builder().build(). The private constructor runs initialize exactly
 * once, so every provider field is assigned before any inject method can read it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Not wrapped in DoubleCheck, so each get() returns a new builder and each MainActivity gets its
   * own subcomponent. The same provider object is reused as the MainActivity entry in every nested
   * class map below, so a lookup from any level resolves MainActivity the same way.
   */
  private Provider<ApplicationModule_MainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  /**
   * Listed only in the root class map; none of the nested maps below carries a
   * RegistrationJobService key.
   */
  private Provider<ApplicationModule_RegistrationJobService.RegistrationJobServiceSubcomponent.Builder> registrationJobServiceSubcomponentBuilderProvider;

  /**
   * Scoped with DoubleCheck. The only get() in this class is in injectApplication, so the
   * EagerSingletons object is constructed at the moment the Application is injected.
   */
  private Provider<EagerSingletons> eagerSingletonsProvider;

  /**
   * Built from the Application through the Android module factory. It is scoped, and its only
   * consumer here is the LocationService factory.
   */
  private Provider<LocationManager> provideLocationManagerProvider;

  /**
   * Wraps the exact Application handed to the builder; each get() returns that same object. It is
   * assigned inside an argument expression in initialize rather than on a line of its own, which
   * ties it to the order of that method.
   */
  private Provider<Application> seedInstanceProvider;

  private Provider<LocationService> locationServiceProvider;

  private Provider<AuthService> authServiceProvider;

  private Provider<CacheService> cacheServiceProvider;

  private Provider<Bus> provideBusProvider;

  /**
   * Declared with a raw type and not wrapped in DoubleCheck, so every get() goes back to
   * Interceptor_Factory. Within this class only the OkHttpClient factory receives it, and that
   * client is itself scoped.
   */
  private Provider interceptorProvider;

  /**
   * One client per root component, built from the interceptor provider and the Application.
   * Because it is scoped, every ApiService call made through it shares the same interceptor setup.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Scoped, so the Gson instance inside ApiService is the same object that HomeFragment receives
   * directly.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * The most widely injected object in this class: MainActivity, RegistrationJobService, nearly
   * every fragment, most tabs and DataService all read this one provider, so they all share one
   * ApiService.
   */
  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Read only by MainActivity injection in this class; scoped, so repeated MainActivity instances
   * share one WelcomeService.
   */
  private Provider<WelcomeService> welcomeServiceProvider;

  /**
   * Shared by MainActivity and by BarcodeMaker's factory, so the barcode maker and the activity
   * work against the same FileCache object.
   */
  private Provider<FileCache> fileCacheProvider;

  /**
   * Depends only on the Bus. Its one consumer here is MainFragment.
   */
  private Provider<NavigationService> provideNavigationServiceProvider;

  /**
   * Built from the scoped FileCache. HomeFragment and OfferFragment both receive this single
   * instance.
   */
  private Provider<BarcodeMaker> barcodeMakerProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected a missing
   * Application.
   */
  private DaggerApplicationComponent(Application applicationParam) {
    initialize(applicationParam);
  }

  /**
   * Callers must call seedInstance(application) before build(). Each build() call returns a
   * separate component with its own set of singletons.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new two-entry map is made on each call. The raw Map and Provider casts are needed because
   * each field is typed with its concrete builder type, and Java generics do not treat
   * Provider<SomeBuilder> as a Provider<AndroidInjector.Factory<?>>.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // MainActivity and RegistrationJobService are registered at this level. The lookup is by exact
    // runtime class, and an instance of an unlisted class makes inject throw
    // IllegalArgumentException.
    return (Map) ImmutableMap.of(
        MainActivity.class,
        (Provider) mainActivitySubcomponentBuilderProvider,
        RegistrationJobService.class,
        (Provider) registrationJobServiceSubcomponentBuilderProvider);
  }

  /**
   * A fresh injector is built on each call from the class map and an empty second map, so lookups
   * resolve only through class keys. injectApplication calls this once, so the Application keeps a
   * single instance.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * Built from the same map as the activity injector; the Service injector finds
   * RegistrationJobService in it.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    // The empty second map contributes no extra keys, matching the Activity injector above.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  /**
   * Order matters here. Each factory's create() captures the value a field holds at that moment,
   * so any provider must be assigned above the first line that passes it on. For example,
   * authServiceProvider and provideBusProvider come before interceptorProvider, which comes before
   * the client, which comes before ApiService.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Application applicationParam) {
    // Anonymous, unscoped provider. The DispatchingAndroidInjector calls get() once per
    // MainActivity injection and receives a new builder to seed.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ApplicationModule_MainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ApplicationModule_MainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    // Same pattern as the MainActivity provider above: a new builder, and so a new subcomponent,
    // for each RegistrationJobService injection.
    this.registrationJobServiceSubcomponentBuilderProvider =
        new Provider<ApplicationModule_RegistrationJobService.RegistrationJobServiceSubcomponent.Builder>() {
          @Override
          public ApplicationModule_RegistrationJobService.RegistrationJobServiceSubcomponent.Builder get() {
            return new RegistrationJobServiceSubcomponentBuilder();
          }
        };
    // EagerSingletons_Factory is created with no dependencies in this graph.
    this.eagerSingletonsProvider =
        DoubleCheck.provider(EagerSingletons_Factory.create());
    // seedInstanceProvider is created and stored inside this argument, so the field is already set
    // when the LocationService, AuthService and later statements read it. Moving this statement
    // below them would make those reads see the field's default null.
    this.provideLocationManagerProvider =
        DoubleCheck.provider(
            (Provider) AndroidModule_ProvideLocationManagerFactory.create(
                (Provider) (seedInstanceProvider = InstanceFactory.create(applicationParam))
                ));
    // Takes the scoped LocationManager plus the Application. Being scoped at the root, the one
    // LocationService is shared by MainActivity and by every fragment and tab below that asks for
    // it.
    this.locationServiceProvider =
        DoubleCheck.provider(
            (Provider) LocationService_Factory.create(
                provideLocationManagerProvider,
                (Provider) seedInstanceProvider
            ));
    // Scoped at the root. The same AuthService feeds the interceptor and MainActivity, and also
    // MainFragment, LoginPasswordFragment and RegisterBasicFragment.
    this.authServiceProvider =
        DoubleCheck.provider(
            (Provider) AuthService_Factory.create(
                (Provider) seedInstanceProvider
            ));
    // Each of the twelve per-host caches built in the AuthenticatedFragment subcomponent takes
    // this provider. Those cache objects are recreated per host fragment, but they all wrap this
    // single CacheService.
    this.cacheServiceProvider =
        DoubleCheck.provider(
            (Provider) CacheService_Factory.create(
                (Provider) seedInstanceProvider
            ));
    // One Bus per root component. MainActivity, MainFragment, FeaturedOfferListFragment,
    // NavigationService and the interceptor all receive this same instance.
    this.provideBusProvider =
        DoubleCheck.provider(
            (Provider) ApplicationModule_ProvideBusFactory.create()
        );
    // Receives the AuthService and Bus providers themselves, not their values. Those providers
    // must already be assigned, which the order above ensures.
    this.interceptorProvider =
        (Provider) Interceptor_Factory.create(
            authServiceProvider,
            provideBusProvider
        );
    // The interceptor provider and the Application go in. Because this is wrapped in DoubleCheck,
    // later get() calls do not rebuild the client or ask for another interceptor.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            (Provider) ApiModule_ProvideOkHttpClientFactory.create(
                interceptorProvider,
                (Provider) seedInstanceProvider
            ));
    // No dependencies. Scoped, so ApiService and HomeFragment see the same Gson.
    this.provideGsonProvider =
        DoubleCheck.provider(
            (Provider) ApiModule_ProvideGsonFactory.create()
        );
    // Needs both the client and Gson providers, so it has to stay after both assignments.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            (Provider) ApiModule_ProvideApiServiceFactory.create(
                provideOkHttpClientProvider,
                provideGsonProvider
            ));
    // Built from the Application. MainActivity is its only consumer in this class.
    this.welcomeServiceProvider =
        DoubleCheck.provider(
            (Provider) WelcomeService_Factory.create(
                (Provider) seedInstanceProvider
            ));
    // Must be assigned before barcodeMakerProvider, whose factory captures this provider.
    this.fileCacheProvider =
        DoubleCheck.provider(
            (Provider) FileCache_Factory.create(
                (Provider) seedInstanceProvider
            ));
    // Built from the Bus provider, so it must stay after provideBusProvider.
    this.provideNavigationServiceProvider =
        DoubleCheck.provider(
            (Provider) ApplicationModule_ProvideNavigationServiceFactory.create(
                provideBusProvider
            ));
    // Last in the method because it depends on fileCacheProvider. Nothing in initialize depends on
    // it.
    this.barcodeMakerProvider =
        DoubleCheck.provider(
            (Provider) BarcodeMaker_Factory.create(
                fileCacheProvider
            ));
  }

  /**
   * Public entry used by the Application. It forwards to the private method so the same sequence
   * can return the instance.
   */
  @Override
  public void inject(Application application) {
    injectApplication(application);
  }

  /**
   * Writes three members. The Activity and Service injectors are each built from a fresh class
   * map. The EagerSingletons get() here is the only request for it in this class, so this call
   * constructs it, along with whatever its own factory pulls in.
   */
  private Application injectApplication(Application instance) {
    Application_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    Application_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    Application_MembersInjector.injectEagerSingleton(instance, eagerSingletonsProvider.get());
    return instance;
  }

  /**
   * Holds the single required input. A null passed to seedInstance fails at once. An unseeded
   * build() fails in checkBuilderRequirement rather than later during injection.
   */
  private static final class Builder extends ApplicationComponent.Builder {
    private Application application;

    @Override
    public void seedInstance(Application instance) {
      // checkNotNull throws NullPointerException on a null Application, so the error points at the
      // seeding call and not at a later get().
      this.application = Preconditions.checkNotNull(instance);
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException naming Application when seedInstance was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerApplicationComponent(application);
    }
  }

  /**
   * Same seed-then-build contract as the root builder. The seeded service is checked for null,
   * then handed to an Impl that does not keep it.
   */
  private final class RegistrationJobServiceSubcomponentBuilder
      extends ApplicationModule_RegistrationJobService.RegistrationJobServiceSubcomponent.Builder {
    private RegistrationJobService seedInstance;

    @Override
    public void seedInstance(RegistrationJobService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ApplicationModule_RegistrationJobService.RegistrationJobServiceSubcomponent build() {
      // Fails with IllegalStateException if no RegistrationJobService was seeded before build().
      Preconditions.checkBuilderRequirement(seedInstance, RegistrationJobService.class);
      return new RegistrationJobServiceSubcomponentImpl(seedInstance);
    }
  }

  /**
   * Both members come from app-wide providers: the one ApiService and a NotificationPreferences
   * on the Application.
   */
  private final class RegistrationJobServiceSubcomponentImpl
      implements ApplicationModule_RegistrationJobService.RegistrationJobServiceSubcomponent {
    /**
     * The parameter is accepted to match the builder but not stored, because no binding in this
     * subcomponent is derived from the seeded service.
     */
    private RegistrationJobServiceSubcomponentImpl(RegistrationJobService seedInstanceParam) {
    }

    @Override
    public void inject(RegistrationJobService instance) {
      injectRegistrationJobService(instance);
    }

    @SuppressWarnings("unchecked")
    private RegistrationJobService injectRegistrationJobService(RegistrationJobService instance) {
      // A members injector is created on each call and applied at once.
      // NotificationPreferences_Factory is not wrapped in DoubleCheck here, so nothing in this
      // class caches its value between injections. The ApiService argument is the root's scoped
      // one.
      RegistrationJobService_MembersInjector.create(
              DaggerApplicationComponent.this.provideApiServiceProvider,
              NotificationPreferences_Factory.create(
                  (Provider) DaggerApplicationComponent.this.seedInstanceProvider))
          .injectMembers(instance);
      return instance;
    }
  }

  /**
   * Builder for one MainActivity's subcomponent. The seeded activity becomes the Context binding
   * and the source for the activity-level singletons.
   */
  private final class MainActivitySubcomponentBuilder
      extends ApplicationModule_MainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public void seedInstance(MainActivity instance) {
      // Rejects a null activity immediately with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ApplicationModule_MainActivity.MainActivitySubcomponent build() {
      // Throws IllegalStateException naming MainActivity when build() runs unseeded.
      Preconditions.checkBuilderRequirement(seedInstance, MainActivity.class);
      return new MainActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * One instance per MainActivity injection. Its DoubleCheck fields (context, RxPermissions,
   * location settings, reactive location provider, GoogleApiClient) are shared by that activity
   * and by every fragment injected under it; the next MainActivity gets a new set.
   */
  private final class MainActivitySubcomponentImpl
      implements ApplicationModule_MainActivity.MainActivitySubcomponent {
    /**
     * Unscoped builder provider. Each AuthenticatedFragment injection under this activity gets its
     * own subcomponent, and so its own caches and DataService.
     */
    private Provider<MainActivityModule_AuthenticatedFragment.AuthenticatedFragmentSubcomponent.Builder>
        authenticatedFragmentSubcomponentBuilderProvider;

    private Provider<MainActivityModule_UnauthenticatedFragment.UnauthenticatedFragmentSubcomponent.Builder>
        unauthenticatedFragmentSubcomponentBuilderProvider;

    /**
     * Shadows the root field of the same name. Unqualified reads of seedInstanceProvider in this
     * class and the classes nested below resolve to the innermost declaration, which is this
     * MainActivity, or a fragment further down. Reaching the Application needs
     * DaggerApplicationComponent.this.
     */
    private Provider<MainActivity> seedInstanceProvider;

    /**
     * The Context binding is the MainActivity itself. Every ModalProgressDisplay and
     * TransparentProgressDisplay below, and several tabs, are constructed with this activity as
     * their context.
     */
    private Provider<Context> contextProvider;

    /**
     * One per activity. MainActivity, NearbyFragment, OfferFragment and SearchResultFragment under
     * it all receive the same object.
     */
    private Provider<RxLocationSettingService> provideRxLocationSettingServiceProvider;

    /**
     * Scoped to the activity. HomeFragment, NearbyFragment, LoginHomeFragment and the three
     * LocationPermissionHelper instances built below share one RxPermissions.
     */
    private Provider<RxPermissions> provideRxPermissionsProvider;

    private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

    private Provider<GoogleApiClient> provideGoogleApiClientProvider;

    /**
     * Kept as a field because several members below take the activity directly: MainFragment,
     * RegisterBasicFragment, HomeFragment's widget service, and the Nearby and SearchResult
     * merchant tabs.
     */
    private final MainActivity seedInstance;

    /**
     * The field is set before initialize runs, though initialize itself builds
     * seedInstanceProvider from the parameter rather than the field.
     */
    private MainActivitySubcomponentImpl(MainActivity seedInstanceParam) {
      this.seedInstance = seedInstanceParam;
      initialize(seedInstanceParam);
    }

    /**
     * Three entries: MainActivity from the root plus this level's two host fragments. This becomes
     * MainActivity's fragment injector, so fragments attached straight to the activity resolve
     * only as AuthenticatedFragment or UnauthenticatedFragment.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return (Map)
          ImmutableMap.of(
              MainActivity.class,
              (Provider) DaggerApplicationComponent.this.mainActivitySubcomponentBuilderProvider,
              AuthenticatedFragment.class,
              (Provider) authenticatedFragmentSubcomponentBuilderProvider,
              UnauthenticatedFragment.class,
              (Provider) unauthenticatedFragmentSubcomponentBuilderProvider);
    }

    /**
     * Built anew on each call. injectMainActivity calls it once per activity.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    /**
     * Builder providers come first. seedInstanceProvider is assigned before the factories that
     * capture it. contextProvider is set after the RxLocationSettingService line, which does not
     * read it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity seedInstanceParam) {
      // Unscoped, so a recreated AuthenticatedFragment gets a new builder and new host-level
      // state.
      this.authenticatedFragmentSubcomponentBuilderProvider =
          new Provider<MainActivityModule_AuthenticatedFragment.AuthenticatedFragmentSubcomponent.Builder>() {
            @Override
            public MainActivityModule_AuthenticatedFragment.AuthenticatedFragmentSubcomponent.Builder get() {
              return new AuthenticatedFragmentSubcomponentBuilder();
            }
          };
      this.unauthenticatedFragmentSubcomponentBuilderProvider =
          new Provider<MainActivityModule_UnauthenticatedFragment.UnauthenticatedFragmentSubcomponent.Builder>() {
            @Override
            public MainActivityModule_UnauthenticatedFragment.UnauthenticatedFragmentSubcomponent.Builder get() {
              return new UnauthenticatedFragmentSubcomponentBuilder();
            }
          };
      // The cast narrows InstanceFactory's return to Provider<MainActivity>; get() always yields
      // this seeded activity.
      this.seedInstanceProvider =
          (Provider<MainActivity>) InstanceFactory.<MainActivity>create(seedInstanceParam);
      // The module factory receives the activity's instance provider. DoubleCheck keeps one
      // RxLocationSettingService per activity.
      this.provideRxLocationSettingServiceProvider =
          DoubleCheck.provider(
              (Provider)
                  MainActivityModule_ProvideRxLocationSettingServiceFactory.create(
                      (Provider) seedInstanceProvider));
      // Wrapping an InstanceFactory in DoubleCheck adds no new object: get() still returns the
      // seeded MainActivity, now viewed as a Context.
      this.contextProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Built from the activity, so these permissions are tied to this MainActivity instance.
      this.provideRxPermissionsProvider =
          DoubleCheck.provider(
              (Provider)
                  MainActivityModule_ProvideRxPermissionsFactory.create(
                      (Provider) seedInstanceProvider
                  ));
      // One ReactiveLocationProvider per activity, shared by NearbyFragment, OfferFragment and
      // SearchResultFragment under it.
      this.provideReactiveLocationProvider =
          DoubleCheck.provider(
              (Provider)
                  MainActivityModule_ProvideReactiveLocationProviderFactory.create(
                      (Provider) seedInstanceProvider
                  ));
      // One GoogleApiClient per activity. The three location-aware fragments under it all get this
      // same client.
      this.provideGoogleApiClientProvider =
          DoubleCheck.provider(
              (Provider)
                  MainActivityModule_ProvideGoogleApiClientFactory.create(
                      seedInstanceProvider
                  ));
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    /**
     * Fills nine members. The first MainActivity injection is where the root LocationService,
     * AuthService, CacheService, ApiService, Bus, WelcomeService and FileCache are first built,
     * unless something earlier asked for them.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The fragment injector is what MainActivity hands to fragments attached to it. Fragments
      // not in the three-entry map cannot be injected from here.
      MainActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectLocationService(
          instance, (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
      MainActivity_MembersInjector.injectAuthService(
          instance, (AuthService) DaggerApplicationComponent.this.authServiceProvider.get());
      MainActivity_MembersInjector.injectCacheService(
          instance, (CacheService) DaggerApplicationComponent.this.cacheServiceProvider.get());
      // Comes from this activity's scope, so it is the same object later handed to NearbyFragment,
      // OfferFragment and SearchResultFragment.
      MainActivity_MembersInjector.injectRxLocationSettingService(
          instance, provideRxLocationSettingServiceProvider.get());
      MainActivity_MembersInjector.injectApiService(
          instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
      MainActivity_MembersInjector.injectBus(
          instance, (Bus) DaggerApplicationComponent.this.provideBusProvider.get());
      MainActivity_MembersInjector.injectWelcomeService(
          instance, (WelcomeService) DaggerApplicationComponent.this.welcomeServiceProvider.get());
      MainActivity_MembersInjector.injectFileCache(instance, (FileCache) DaggerApplicationComponent.this.fileCacheProvider.get());
      return instance;
    }

    /**
     * Builder for one AuthenticatedFragment's subcomponent. Each build creates a new host scope.
     */
    private final class AuthenticatedFragmentSubcomponentBuilder
        extends MainActivityModule_AuthenticatedFragment.AuthenticatedFragmentSubcomponent.Builder {
      private AuthenticatedFragment seedInstance;

      @Override
      public void seedInstance(AuthenticatedFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainActivityModule_AuthenticatedFragment.AuthenticatedFragmentSubcomponent build() {
        // Throws IllegalStateException naming AuthenticatedFragment if seeding was skipped.
        Preconditions.checkBuilderRequirement(seedInstance, AuthenticatedFragment.class);

        return new AuthenticatedFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * The scope of one AuthenticatedFragment. Its DataService, twelve caches and top
     * FragmentManager are created once here and handed to every fragment injected below it,
     * including the five fragments nested in MainFragment. A new AuthenticatedFragment gets new
     * caches, though each still wraps the root CacheService.
     */
    private final class AuthenticatedFragmentSubcomponentImpl
        implements MainActivityModule_AuthenticatedFragment.AuthenticatedFragmentSubcomponent {
      /**
       * MainFragment's builder provider lives here, one level up from its five children, which are
       * registered inside MainFragment's subcomponent.
       */
      private Provider<AuthenticatedFragmentModule_MainFragment.MainFragmentSubcomponent.Builder> mainFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_MerchantFragment.MerchantFragmentSubcomponent.Builder> merchantFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_RatingFragment.RatingFragmentSubcomponent.Builder> ratingFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_OfferFragment.OfferFragmentSubcomponent.Builder> offerFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_MerchantMapFragment.MerchantMapFragmentSubcomponent.Builder> merchantMapFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_SettingsFragment.SettingsFragmentSubcomponent.Builder> settingsFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_FilteredResultFragment.FilteredResultFragmentSubcomponent.Builder> filteredResultFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_TransactionsFragment.TransactionsFragmentSubcomponent.Builder> transactionsFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_SearchResultFragment.SearchResultFragmentSubcomponent.Builder> searchResultFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_CardFragment.CardFragmentSubcomponent.Builder> cardFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_CardTypePickerFragment.CardTypePickerFragmentSubcomponent.Builder> cardTypePickerFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_AboutFragment.AboutFragmentSubcomponent.Builder> aboutFragmentSubcomponentBuilderProvider;

      private Provider<AuthenticatedFragmentModule_SubSettingsFragment.SubSettingsFragmentSubcomponent.Builder> subSettingsFragmentSubcomponentBuilderProvider;

      /**
       * Shadows MainActivity's seedInstanceProvider within this class and its nested classes.
       */
      private Provider<AuthenticatedFragment> seedInstanceProvider;

      /**
       * The FragmentManager is derived from the AuthenticatedFragment and scoped, so this host and
       * every fragment and tab below it that takes a top FragmentManager receive the same object.
       */
      private Provider<FragmentManager> topFragmentManagerProvider;

      /**
       * Shared by DataService, NearbyMerchantTab and MerchantFragment within one host.
       */
      private Provider<NearbyMerchantCache> nearbyMerchantCacheProvider;

      private Provider<AllMerchantsCache> allMerchantsCacheProvider;

      /**
       * Used by DataService, HomeFragment's merchant handlers and several fragments. One UserCache
       * object per host fragment.
       */
      private Provider<UserCache> userCacheProvider;

      /**
       * One CardCache per host. HomeFragment, MerchantFragment, OfferFragment, CardFragment,
       * CardTypePickerFragment and DataService under this host see the same object.
       */
      private Provider<CardCache> cardCacheProvider;

      private Provider<MyMerchantCache> myMerchantCacheProvider;

      private Provider<RegionCache> regionCacheProvider;

      /**
       * Built from ApiService plus six caches: nearby merchants, all merchants, user, card, my
       * merchants and region. The other six caches are not its inputs and go straight into
       * fragments and tabs.
       */
      private Provider<DataService> dataServiceProvider;

      private Provider<NearbyOfferCache> nearbyOfferCacheProvider;

      private Provider<MyOfferCache> myOfferCacheProvider;

      private Provider<FeaturedOfferCache> featuredOfferCacheProvider;

      private Provider<SearchHistoryCache> searchHistoryCacheProvider;

      private Provider<CategoryCache> categoryCacheProvider;

      /**
       * Read only by OfferFragment and TransactionsFragment here.
       */
      private Provider<TransactionCache> transactionCacheProvider;

      /**
       * The seed is not stored. initialize uses it only to make seedInstanceProvider, from which
       * the top FragmentManager is derived.
       */
      private AuthenticatedFragmentSubcomponentImpl(AuthenticatedFragment seedInstanceParam) {
        initialize(seedInstanceParam);
      }

      /**
       * Sixteen entries: three carried down from the activity and root levels plus this level's
       * thirteen fragments, which matches the 16 passed as the size hint. The hint only presizes
       * the builder. If a class were listed twice, Guava's build() would throw
       * IllegalArgumentException.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
          getMapOfClassOfAndProviderOfFactoryOf() {
        return (Map)
            ImmutableMap.builderWithExpectedSize(16)
                .put(
                    MainActivity.class,
                    (Provider) DaggerApplicationComponent.this.mainActivitySubcomponentBuilderProvider)
                .put(
                    AuthenticatedFragment.class,
                    (Provider) MainActivitySubcomponentImpl.this.authenticatedFragmentSubcomponentBuilderProvider)
                .put(
                    UnauthenticatedFragment.class,
                    (Provider) MainActivitySubcomponentImpl.this.unauthenticatedFragmentSubcomponentBuilderProvider)
                .put(MerchantFragment.class, (Provider) merchantFragmentSubcomponentBuilderProvider)
                .put(RatingFragment.class, (Provider) ratingFragmentSubcomponentBuilderProvider)
                .put(MainFragment.class, (Provider) mainFragmentSubcomponentBuilderProvider)
                .put(OfferFragment.class, (Provider) offerFragmentSubcomponentBuilderProvider)
                .put(
                    MerchantMapFragment.class,
                    (Provider) merchantMapFragmentSubcomponentBuilderProvider)
                .put(
                    SettingsFragment.class,
                    (Provider) settingsFragmentSubcomponentBuilderProvider)
                .put(
                    FilteredResultFragment.class,
                    (Provider) filteredResultFragmentSubcomponentBuilderProvider)
                .put(
                    TransactionsFragment.class,
                    (Provider) transactionsFragmentSubcomponentBuilderProvider)
                .put(
                    SearchResultFragment.class,
                    (Provider) searchResultFragmentSubcomponentBuilderProvider)
                .put(CardFragment.class, (Provider) cardFragmentSubcomponentBuilderProvider)
                .put(
                    CardTypePickerFragment.class,
                    (Provider) cardTypePickerFragmentSubcomponentBuilderProvider)
                .put(AboutFragment.class, (Provider) aboutFragmentSubcomponentBuilderProvider)
                .put(
                    SubSettingsFragment.class,
                    (Provider) subSettingsFragmentSubcomponentBuilderProvider)
                .build();
      }

      /**
       * This injector goes to AuthenticatedFragment, SettingsFragment and SubSettingsFragment. A
       * child of any of them can be one of these sixteen classes, but not one of MainFragment's
       * five children.
       */
      private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
      }

      /**
       * The thirteen builder providers come first. Then the fragment's instance provider, then the
       * FragmentManager that reads it. The six caches come before dataServiceProvider because
       * DataService_Factory.create captures them. The last six caches follow, since nothing in
       * this method depends on them.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final AuthenticatedFragment seedInstanceParam) {
        // Each builder provider here is unscoped, so every child fragment injection gets a fresh
        // builder and subcomponent.
        this.mainFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_MainFragment.MainFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_MainFragment.MainFragmentSubcomponent.Builder get() {
                return new MainFragmentSubcomponentBuilder();
              }
            };
        this.merchantFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_MerchantFragment.MerchantFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_MerchantFragment.MerchantFragmentSubcomponent.Builder get() {
                return new MerchantFragmentSubcomponentBuilder();
              }
            };
        this.ratingFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_RatingFragment.RatingFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_RatingFragment.RatingFragmentSubcomponent.Builder get() {
                return new RatingFragmentSubcomponentBuilder();
              }
            };
        this.offerFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_OfferFragment.OfferFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_OfferFragment.OfferFragmentSubcomponent.Builder get() {
                return new OfferFragmentSubcomponentBuilder();
              }
            };
        this.merchantMapFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_MerchantMapFragment.MerchantMapFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_MerchantMapFragment.MerchantMapFragmentSubcomponent.Builder get() {
                return new MerchantMapFragmentSubcomponentBuilder();
              }
            };
        this.settingsFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_SettingsFragment.SettingsFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_SettingsFragment.SettingsFragmentSubcomponent.Builder get() {
                return new SettingsFragmentSubcomponentBuilder();
              }
            };
        this.filteredResultFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_FilteredResultFragment.FilteredResultFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_FilteredResultFragment.FilteredResultFragmentSubcomponent.Builder get() {
                return new FilteredResultFragmentSubcomponentBuilder();
              }
            };
        this.transactionsFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_TransactionsFragment.TransactionsFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_TransactionsFragment.TransactionsFragmentSubcomponent.Builder get() {
                return new TransactionsFragmentSubcomponentBuilder();
              }
            };
        this.searchResultFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_SearchResultFragment.SearchResultFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_SearchResultFragment.SearchResultFragmentSubcomponent.Builder get() {
                return new SearchResultFragmentSubcomponentBuilder();
              }
            };
        this.cardFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_CardFragment.CardFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_CardFragment.CardFragmentSubcomponent.Builder get() {
                return new CardFragmentSubcomponentBuilder();
              }
            };
        this.cardTypePickerFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_CardTypePickerFragment.CardTypePickerFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_CardTypePickerFragment.CardTypePickerFragmentSubcomponent.Builder get() {
                return new CardTypePickerFragmentSubcomponentBuilder();
              }
            };
        this.aboutFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_AboutFragment.AboutFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_AboutFragment.AboutFragmentSubcomponent.Builder get() {
                return new AboutFragmentSubcomponentBuilder();
              }
            };
        this.subSettingsFragmentSubcomponentBuilderProvider =
            new Provider<AuthenticatedFragmentModule_SubSettingsFragment.SubSettingsFragmentSubcomponent.Builder>() {
              @Override
              public AuthenticatedFragmentModule_SubSettingsFragment.SubSettingsFragmentSubcomponent.Builder get() {
                return new SubSettingsFragmentSubcomponentBuilder();
              }
            };
        // The cast gives a typed Provider<AuthenticatedFragment>; get() returns the seeded host
        // fragment.
        this.seedInstanceProvider =
            (Provider<AuthenticatedFragment>)
                InstanceFactory.<AuthenticatedFragment>create(seedInstanceParam);
        // The module factory turns the host fragment into the FragmentManager that the screens
        // below use. DoubleCheck means it is looked up once per host.
        this.topFragmentManagerProvider =
            DoubleCheck.provider(
                (Provider)
                    AuthenticatedFragmentModule_TopFragmentManagerFactory.create(
                        seedInstanceProvider));
        // Captures the root CacheService provider. A DoubleCheck here gives one
        // NearbyMerchantCache per host fragment.
        this.nearbyMerchantCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    NearbyMerchantCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        this.allMerchantsCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    AllMerchantsCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        this.userCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    UserCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        this.cardCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    CardCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        this.myMerchantCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    MyMerchantCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        this.regionCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    RegionCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        // Its six cache inputs must already be assigned above. Passing any of those fields before
        // its line would capture null.
        this.dataServiceProvider =
            DoubleCheck.provider(
                (Provider)
                    DataService_Factory.create(
                        DaggerApplicationComponent.this.provideApiServiceProvider,
                        nearbyMerchantCacheProvider,
                        allMerchantsCacheProvider,
                        userCacheProvider,
                        cardCacheProvider,
                        myMerchantCacheProvider,
                        regionCacheProvider));
        // Starts the second group of caches. DataService does not take these, so their position
        // after it is free.
        this.nearbyOfferCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    NearbyOfferCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        this.myOfferCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    MyOfferCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        this.featuredOfferCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    FeaturedOfferCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        this.searchHistoryCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    SearchHistoryCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        this.categoryCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    CategoryCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
        // Read by OfferFragment's transaction member and by TransactionsFragment.
        this.transactionCacheProvider =
            DoubleCheck.provider(
                (Provider)
                    TransactionCache_Factory.create(
                        DaggerApplicationComponent.this.cacheServiceProvider));
      }

      @Override
      public void inject(AuthenticatedFragment instance) {
        injectAuthenticatedFragment(instance);
      }

      /**
       * The child injector set here is what DaggerFragment hands to fragments attached to this
       * host. The top FragmentManager's first get() in this subcomponent happens here.
       */
      private AuthenticatedFragment injectAuthenticatedFragment(AuthenticatedFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        AuthenticatedFragment_MembersInjector.injectTopFragmentManager(
            instance, topFragmentManagerProvider.get());
        return instance;
      }

      /**
       * Builder for MainFragment's subcomponent, which registers Nearby, Home, FeaturedOfferList,
       * Search and Premium.
       */
      private final class MainFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_MainFragment.MainFragmentSubcomponent.Builder {
        private MainFragment seedInstance;

        @Override
        public void seedInstance(MainFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_MainFragment.MainFragmentSubcomponent build() {
          // Throws IllegalStateException naming MainFragment when build() runs unseeded.
          Preconditions.checkBuilderRequirement(seedInstance, MainFragment.class);

          return new MainFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Adds no scoped objects of its own, only builders for five child fragments. Those children
       * still reach the host's DataService, caches and FragmentManager through the enclosing
       * instance. It keeps the MainFragment so NearbyFragment can receive it.
       */
      private final class MainFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_MainFragment.MainFragmentSubcomponent {
        private Provider<MainFragmentModule_NearbyFragment.NearbyFragmentSubcomponent.Builder> nearbyFragmentSubcomponentBuilderProvider;

        private Provider<MainFragmentModule_HomeFragment.HomeFragmentSubcomponent.Builder> homeFragmentSubcomponentBuilderProvider;

        private Provider<MainFragmentModule_FeaturedOfferListFragment.FeaturedOfferListFragmentSubcomponent.Builder> featuredOfferListFragmentSubcomponentBuilderProvider;

        private Provider<MainFragmentModule_SearchFragment.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

        private Provider<MainFragmentModule_PremiumFragment.PremiumFragmentSubcomponent.Builder> premiumFragmentSubcomponentBuilderProvider;

        /**
         * Kept because NearbyFragment's app-bar-scrollable member is this MainFragment instance.
         */
        private final MainFragment seedInstance;

        private MainFragmentSubcomponentImpl(MainFragment seedInstanceParam) {
          this.seedInstance = seedInstanceParam;
          initialize(seedInstanceParam);
        }

        /**
         * Twenty-one entries: the sixteen of the host level repeated, plus MainFragment's five
         * children (16 + 5 = 21), which matches the size hint. Duplicate keys would make build()
         * throw.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
            getMapOfClassOfAndProviderOfFactoryOf() {
          return (Map)
              ImmutableMap.builderWithExpectedSize(21)
                  .put(
                      MainActivity.class,
                      (Provider) DaggerApplicationComponent.this.mainActivitySubcomponentBuilderProvider)
                  .put(
                      AuthenticatedFragment.class,
                      (Provider) MainActivitySubcomponentImpl.this.authenticatedFragmentSubcomponentBuilderProvider)
                  .put(
                      UnauthenticatedFragment.class,
                      (Provider) MainActivitySubcomponentImpl.this.unauthenticatedFragmentSubcomponentBuilderProvider)
                  .put(
                      MerchantFragment.class,
                      (Provider) AuthenticatedFragmentSubcomponentImpl.this.merchantFragmentSubcomponentBuilderProvider)
                  .put(
                      RatingFragment.class,
                      (Provider) AuthenticatedFragmentSubcomponentImpl.this.ratingFragmentSubcomponentBuilderProvider)
                  .put(
                      MainFragment.class,
                      (Provider) AuthenticatedFragmentSubcomponentImpl.this.mainFragmentSubcomponentBuilderProvider)
                  .put(
                      OfferFragment.class,
                      (Provider) AuthenticatedFragmentSubcomponentImpl.this.offerFragmentSubcomponentBuilderProvider)
                  .put(
                      MerchantMapFragment.class,
                      (Provider)
                          AuthenticatedFragmentSubcomponentImpl.this.merchantMapFragmentSubcomponentBuilderProvider)
                  .put(
                      SettingsFragment.class,
                      (Provider)
                          AuthenticatedFragmentSubcomponentImpl.this.settingsFragmentSubcomponentBuilderProvider)
                  .put(
                      FilteredResultFragment.class,
                      (Provider)
                          AuthenticatedFragmentSubcomponentImpl.this.filteredResultFragmentSubcomponentBuilderProvider)
                  .put(
                      TransactionsFragment.class,
                      (Provider)
                          AuthenticatedFragmentSubcomponentImpl.this.transactionsFragmentSubcomponentBuilderProvider)
                  .put(
                      SearchResultFragment.class,
                      (Provider)
                          AuthenticatedFragmentSubcomponentImpl.this.searchResultFragmentSubcomponentBuilderProvider)
                  .put(
                      CardFragment.class,
                      (Provider) AuthenticatedFragmentSubcomponentImpl.this.cardFragmentSubcomponentBuilderProvider)
                  .put(
                      CardTypePickerFragment.class,
                      (Provider)
                          AuthenticatedFragmentSubcomponentImpl.this.cardTypePickerFragmentSubcomponentBuilderProvider)
                  .put(
                      AboutFragment.class,
                      (Provider)
                          AuthenticatedFragmentSubcomponentImpl.this.aboutFragmentSubcomponentBuilderProvider)
                  .put(
                      SubSettingsFragment.class,
                      (Provider)
                          AuthenticatedFragmentSubcomponentImpl.this.subSettingsFragmentSubcomponentBuilderProvider)
                  .put(
                      NearbyFragment.class,
                      (Provider) MainFragmentSubcomponentImpl.this.nearbyFragmentSubcomponentBuilderProvider)
                  .put(
                      HomeFragment.class,
                      (Provider) MainFragmentSubcomponentImpl.this.homeFragmentSubcomponentBuilderProvider)
                  .put(
                      FeaturedOfferListFragment.class,
                      (Provider)
                          MainFragmentSubcomponentImpl.this.featuredOfferListFragmentSubcomponentBuilderProvider)
                  .put(
                      SearchFragment.class,
                      (Provider) MainFragmentSubcomponentImpl.this.searchFragmentSubcomponentBuilderProvider)
                  .put(
                      PremiumFragment.class,
                      (Provider) MainFragmentSubcomponentImpl.this.premiumFragmentSubcomponentBuilderProvider)
                  .build();
        }

        /**
         * Given to MainFragment as its child injector. It is the only injector here that can
         * resolve NearbyFragment, HomeFragment, FeaturedOfferListFragment, SearchFragment and
         * PremiumFragment.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
          return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
        }

        /**
         * Only builder providers are created. The seed parameter is not needed here, because the
         * constructor already stored it.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final MainFragment seedInstanceParam) {
          this.nearbyFragmentSubcomponentBuilderProvider =
              new Provider<MainFragmentModule_NearbyFragment.NearbyFragmentSubcomponent.Builder>() {
                @Override
                public MainFragmentModule_NearbyFragment.NearbyFragmentSubcomponent.Builder get() {
                  return new NearbyFragmentSubcomponentBuilder();
                }
              };
          this.homeFragmentSubcomponentBuilderProvider =
              new Provider<MainFragmentModule_HomeFragment.HomeFragmentSubcomponent.Builder>() {
                @Override
                public MainFragmentModule_HomeFragment.HomeFragmentSubcomponent.Builder get() {
                  return new HomeFragmentSubcomponentBuilder();
                }
              };
          this.featuredOfferListFragmentSubcomponentBuilderProvider =
              new Provider<MainFragmentModule_FeaturedOfferListFragment.FeaturedOfferListFragmentSubcomponent.Builder>() {
                @Override
                public MainFragmentModule_FeaturedOfferListFragment.FeaturedOfferListFragmentSubcomponent.Builder get() {
                  return new FeaturedOfferListFragmentSubcomponentBuilder();
                }
              };
          this.searchFragmentSubcomponentBuilderProvider =
              new Provider<MainFragmentModule_SearchFragment.SearchFragmentSubcomponent.Builder>() {
                @Override
                public MainFragmentModule_SearchFragment.SearchFragmentSubcomponent.Builder get() {
                  return new SearchFragmentSubcomponentBuilder();
                }
              };
          this.premiumFragmentSubcomponentBuilderProvider =
              new Provider<MainFragmentModule_PremiumFragment.PremiumFragmentSubcomponent.Builder>() {
                @Override
                public MainFragmentModule_PremiumFragment.PremiumFragmentSubcomponent.Builder get() {
                  return new PremiumFragmentSubcomponentBuilder();
                }
              };
        }

        /**
         * Creates a new display on each call, using the MainActivity from the activity-level
         * contextProvider (the nearest enclosing field of that name).
         */
        private TransparentProgressDisplay getTransparentProgressDisplay() {
          return new TransparentProgressDisplay(contextProvider.get());
        }

        @Override
        public void inject(MainFragment instance) {
          injectMainFragment(instance);
        }

        /**
         * Draws from all three levels. Bus, CacheService, AuthService, NavigationService and
         * ApiService come from the root; the MainActivity comes from the activity level; the top
         * FragmentManager and DataService come from the host fragment. Only the progress display
         * is new per injection.
         */
        private MainFragment injectMainFragment(MainFragment instance) {
          DaggerFragment_MembersInjector.injectChildFragmentInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
          MainFragment_MembersInjector.injectBus(instance, (Bus) DaggerApplicationComponent.this.provideBusProvider.get());
          MainFragment_MembersInjector.injectCacheService(instance, (CacheService) DaggerApplicationComponent.this.cacheServiceProvider.get());
          MainFragment_MembersInjector.injectAuthService(instance, (AuthService) DaggerApplicationComponent.this.authServiceProvider.get());
          MainFragment_MembersInjector.injectMainActivity(instance, MainActivitySubcomponentImpl.this.seedInstance);
          MainFragment_MembersInjector.injectNavigationService(instance, (NavigationService) DaggerApplicationComponent.this.provideNavigationServiceProvider.get());
          MainFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          // The unqualified dataServiceProvider resolves to the host fragment's field, the only
          // declaration of that name, so every fragment under one host gets the same DataService.
          MainFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
          MainFragment_MembersInjector.injectProgressDisplay(instance, getTransparentProgressDisplay());
          MainFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          return instance;
        }

        /**
         * The builder carries both the seeded NearbyFragment and a NearbyFragment.Module. The
         * module supplies the fragment view, merchant handlers, callbacks and tag used by the
         * tabs.
         */
        private final class NearbyFragmentSubcomponentBuilder
            extends MainFragmentModule_NearbyFragment.NearbyFragmentSubcomponent.Builder {
          private NearbyFragment.Module module;

          private NearbyFragment seedInstance;

          @Override
          public void seedInstance(NearbyFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
          }

          @Override
          public MainFragmentModule_NearbyFragment.NearbyFragmentSubcomponent build() {
            // Nothing in this builder assigns module, so the branch is taken on every build() and
            // each subcomponent gets its own new Module.
            if (module == null) {
              this.module = new NearbyFragment.Module();
            }
            // The seed check comes after module creation, so an unseeded build() still allocates a
            // module before throwing IllegalStateException.
            Preconditions.checkBuilderRequirement(seedInstance, NearbyFragment.class);

            return new NearbyFragmentSubcomponentImpl(module, seedInstance);
          }
        }

        /**
         * Holds the module and seeded fragment so that each tab can be assembled from them.
         * Nothing here is scoped, so each injection builds new tabs.
         */
        private final class NearbyFragmentSubcomponentImpl
            implements MainFragmentModule_NearbyFragment.NearbyFragmentSubcomponent {
          private final NearbyFragment seedInstance;

          private final NearbyFragment.Module module;

          private NearbyFragmentSubcomponentImpl(
              NearbyFragment.Module moduleParam, NearbyFragment seedInstanceParam) {
            this.seedInstance = seedInstanceParam;
            this.module = moduleParam;
          }

          /**
           * Runs the module's fragment method on every call. Per injection it is called four
           * times, once each for the offer, merchant and map tabs and once for the permission
           * helper, and nothing caches the result.
           */
          private Fragment getFragment() {
            return NearbyFragment_Module_FragmentFactory.proxyFragment(module, seedInstance);
          }

          /**
           * Combines the root ApiService and LocationService, the host's NearbyOfferCache and
           * FragmentManager, and the fragment from the module.
           */
          private NearbyOfferTab getNearbyOfferTab() {
            return new NearbyOfferTab((ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get(), (NearbyOfferCache) AuthenticatedFragmentSubcomponentImpl.this.nearbyOfferCacheProvider.get(), getFragment(), (FragmentManager) topFragmentManagerProvider.get(), (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
          }

          /**
           * Derived from the module and the seeded NearbyFragment. Unlike HomeFragment's version,
           * it takes no cache or FragmentManager.
           */
          private MerchantHandlers getMerchantHandlers() {
            return NearbyFragment_Module_MerchantHandlersFactory.proxyMerchantHandlers(module, seedInstance);
          }

          /**
           * Takes ten arguments from every level: the root ApiService and LocationService; the
           * activity's context and the MainActivity itself; the host's cache, DataService and
           * FragmentManager; and from the module the fragment, the merchant handlers and a tag.
           * The tag comes from the module alone.
           */
          private NearbyMerchantTab getNearbyMerchantTab() {
            return new NearbyMerchantTab((ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get(), contextProvider.get(), MainActivitySubcomponentImpl.this.seedInstance, (NearbyMerchantCache) AuthenticatedFragmentSubcomponentImpl.this.nearbyMerchantCacheProvider.get(), (DataService) AuthenticatedFragmentSubcomponentImpl.this.dataServiceProvider.get(), getFragment(), (FragmentManager) topFragmentManagerProvider.get(), (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get(), getMerchantHandlers(), NearbyFragment_Module_TagFactory.proxyTag(module));
          }

          private NearbyMapTab getNearbyMapTab() {
            return new NearbyMapTab(getFragment());
          }

          /**
           * The callbacks object comes from the module and fragment. LocationPermissionHelper
           * reports to it.
           */
          private LocationPermissionHelper.Callbacks getCallbacks() {
            return NearbyFragment_Module_CallbacksFactory.proxyCallbacks(module, seedInstance);
          }

          /**
           * Built per injection from the root CacheService, the module's fragment, the activity's
           * shared RxPermissions and the module callbacks.
           */
          private LocationPermissionHelper getLocationPermissionHelper() {
            return new LocationPermissionHelper((CacheService) DaggerApplicationComponent.this.cacheServiceProvider.get(), getFragment(), (RxPermissions) provideRxPermissionsProvider.get(), getCallbacks());
          }

          @Override
          public void inject(NearbyFragment instance) {
            injectNearbyFragment(instance);
          }

          /**
           * Fills the five members reached through FilteredResultFragment's injector first, then
           * NearbyFragment's own nine. The call compiles only because a NearbyFragment is accepted
           * where FilteredResultFragment's injector expects its instance. The tabs and permission
           * helper are new objects, while RxPermissions, location settings, reactive location and
           * GoogleApiClient are the activity's shared ones.
           */
          private NearbyFragment injectNearbyFragment(NearbyFragment instance) {
            FilteredResultFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
            FilteredResultFragment_MembersInjector.injectDataService(instance, (DataService) AuthenticatedFragmentSubcomponentImpl.this.dataServiceProvider.get());
            FilteredResultFragment_MembersInjector.injectLocationService(instance, (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
            FilteredResultFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
            FilteredResultFragment_MembersInjector.injectUserCache(instance, (UserCache) AuthenticatedFragmentSubcomponentImpl.this.userCacheProvider.get());
            NearbyFragment_MembersInjector.injectRxPermissions(instance, (RxPermissions) provideRxPermissionsProvider.get());
            NearbyFragment_MembersInjector.injectRxLocationSettingService(instance, provideRxLocationSettingServiceProvider.get());
            NearbyFragment_MembersInjector.injectReactiveLocationProvider(instance, (ReactiveLocationProvider) provideReactiveLocationProvider.get());
            NearbyFragment_MembersInjector.injectGoogleApiClient(instance, (GoogleApiClient) provideGoogleApiClientProvider.get());
            // The app-bar-scrollable member is the parent MainFragment kept by the enclosing
            // subcomponent.
            NearbyFragment_MembersInjector.injectAppBarScrollable(instance, MainFragmentSubcomponentImpl.this.seedInstance);
            NearbyFragment_MembersInjector.injectNearbyOfferTab(instance, getNearbyOfferTab());
            NearbyFragment_MembersInjector.injectNearbyMerchantTab(instance, getNearbyMerchantTab());
            NearbyFragment_MembersInjector.injectNearbyMapTab(instance, getNearbyMapTab());
            NearbyFragment_MembersInjector.injectLocationPermissionHelper(instance, getLocationPermissionHelper());
            return instance;
          }
        }

        /**
         * Same module-creating pattern as NearbyFragment's builder. HomeFragment.Module provides
         * the fragment, handlers and tag for the tabs.
         */
        private final class HomeFragmentSubcomponentBuilder
            extends MainFragmentModule_HomeFragment.HomeFragmentSubcomponent.Builder {
          private HomeFragment.Module module;

          private HomeFragment seedInstance;

          @Override
          public void seedInstance(HomeFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
          }

          @Override
          public MainFragmentModule_HomeFragment.HomeFragmentSubcomponent build() {
            // No setter exists for module in this builder, so each build() creates a fresh
            // HomeFragment.Module here.
            if (module == null) {
              this.module = new HomeFragment.Module();
            }
            Preconditions.checkBuilderRequirement(seedInstance, HomeFragment.class);

            return new HomeFragmentSubcomponentImpl(module, seedInstance);
          }
        }

        /**
         * Holds the module and seed for the helper getters below. Every tab it produces is
         * unscoped.
         */
        private final class HomeFragmentSubcomponentImpl
            implements MainFragmentModule_HomeFragment.HomeFragmentSubcomponent {
          private final HomeFragment seedInstance;

          private final HomeFragment.Module module;

          private HomeFragmentSubcomponentImpl(
              HomeFragment.Module moduleParam, HomeFragment seedInstanceParam) {
            this.seedInstance = seedInstanceParam;
            this.module = moduleParam;
          }

          /**
           * Called twice per injection, once each for the offer and merchant tabs.
           */
          private Fragment getFragment() {
            return HomeFragment_Module_FragmentFactory.proxyFragment(module, seedInstance);
          }

          /**
           * Uses the host's MyOfferCache, whereas the Nearby offer tab uses NearbyOfferCache. Both
           * come from the same host scope.
           */
          private HomeOfferTab getHomeOfferTab() {
            return new HomeOfferTab((ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get(), (MyOfferCache) AuthenticatedFragmentSubcomponentImpl.this.myOfferCacheProvider.get(), getFragment(), (FragmentManager) topFragmentManagerProvider.get(), (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
          }

          private MerchantHandlers getMerchantHandlers() {
            // This module method also takes the host's UserCache and top FragmentManager, which
            // the Nearby, Offer, Merchant and SearchResult variants do not.
            return HomeFragment_Module_MerchantHandlersFactory.proxyMerchantHandlers(module, seedInstance, (UserCache) AuthenticatedFragmentSubcomponentImpl.this.userCacheProvider.get(), (FragmentManager) topFragmentManagerProvider.get());
          }

          private HomeMerchantTab getHomeMerchantTab() {
            // Note the argument order: the tag comes before the handlers here, the reverse of the
            // Nearby and SearchResult merchant tabs.
            return new HomeMerchantTab((ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get(), contextProvider.get(), (MyMerchantCache) AuthenticatedFragmentSubcomponentImpl.this.myMerchantCacheProvider.get(), getFragment(), (FragmentManager) topFragmentManagerProvider.get(), (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get(), HomeFragment_Module_TagFactory.proxyTag(module), getMerchantHandlers());
          }

          @Override
          public void inject(HomeFragment instance) {
            injectHomeFragment(instance);
          }

          /**
           * Fills eleven members. BarcodeMaker and Gson are root singletons; RxPermissions is the
           * activity's; CardCache, DataService and the FragmentManager are the host's. The two
           * tabs are new per injection.
           */
          private HomeFragment injectHomeFragment(HomeFragment instance) {
            HomeFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
            HomeFragment_MembersInjector.injectBarcodeMaker(instance, (BarcodeMaker) DaggerApplicationComponent.this.barcodeMakerProvider.get());
            HomeFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
            HomeFragment_MembersInjector.injectLocationService(instance, (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
            HomeFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
            HomeFragment_MembersInjector.injectHomeOfferTab(instance, getHomeOfferTab());
            HomeFragment_MembersInjector.injectHomeMerchantTab(instance, getHomeMerchantTab());
            HomeFragment_MembersInjector.injectRxPermissions(instance, (RxPermissions) provideRxPermissionsProvider.get());
            HomeFragment_MembersInjector.injectGson(instance, (Gson) DaggerApplicationComponent.this.provideGsonProvider.get());
            HomeFragment_MembersInjector.injectCardCache(instance, (CardCache) AuthenticatedFragmentSubcomponentImpl.this.cardCacheProvider.get());
            // The widget-service member is the MainActivity from the activity subcomponent, not a
            // separate object.
            HomeFragment_MembersInjector.injectWidgetService(instance, MainActivitySubcomponentImpl.this.seedInstance);
            return instance;
          }
        }

        /**
         * No module here. The builder only carries the seeded fragment through to the null check.
         */
        private final class FeaturedOfferListFragmentSubcomponentBuilder
            extends MainFragmentModule_FeaturedOfferListFragment.FeaturedOfferListFragmentSubcomponent.Builder {
          private FeaturedOfferListFragment seedInstance;

          @Override
          public void seedInstance(FeaturedOfferListFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
          }

          @Override
          public MainFragmentModule_FeaturedOfferListFragment.FeaturedOfferListFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, FeaturedOfferListFragment.class);

            return new FeaturedOfferListFragmentSubcomponentImpl(seedInstance);
          }
        }

        /**
         * Stateless. Every member comes from an enclosing scope, so the seed is not kept.
         */
        private final class FeaturedOfferListFragmentSubcomponentImpl
            implements MainFragmentModule_FeaturedOfferListFragment.FeaturedOfferListFragmentSubcomponent {
          private FeaturedOfferListFragmentSubcomponentImpl(
              FeaturedOfferListFragment seedInstanceParam) {
          }

          @Override
          public void inject(FeaturedOfferListFragment instance) {
            injectFeaturedOfferListFragment(instance);
          }

          /**
           * Five members. Its Bus is the same root instance that MainActivity and MainFragment
           * receive.
           */
          private FeaturedOfferListFragment injectFeaturedOfferListFragment(
              FeaturedOfferListFragment instance) {
            FeaturedOfferListFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
            FeaturedOfferListFragment_MembersInjector.injectFeaturedOfferCache(instance, (FeaturedOfferCache) AuthenticatedFragmentSubcomponentImpl.this.featuredOfferCacheProvider.get());
            FeaturedOfferListFragment_MembersInjector.injectLocationService(instance, (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
            FeaturedOfferListFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
            FeaturedOfferListFragment_MembersInjector.injectBus(instance, (Bus) DaggerApplicationComponent.this.provideBusProvider.get());
            return instance;
          }
        }

        /**
         * Builder with no module. build() only checks the seed and constructs the Impl.
         */
        private final class SearchFragmentSubcomponentBuilder
            extends MainFragmentModule_SearchFragment.SearchFragmentSubcomponent.Builder {
          private SearchFragment seedInstance;

          @Override
          public void seedInstance(SearchFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
          }

          @Override
          public MainFragmentModule_SearchFragment.SearchFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, SearchFragment.class);

            return new SearchFragmentSubcomponentImpl(seedInstance);
          }
        }

        /**
         * Keeps no state of its own. All six members come from the root or the host scope.
         */
        private final class SearchFragmentSubcomponentImpl
            implements MainFragmentModule_SearchFragment.SearchFragmentSubcomponent {
          private SearchFragmentSubcomponentImpl(SearchFragment seedInstanceParam) {
          }

          @Override
          public void inject(SearchFragment instance) {
            injectSearchFragment(instance);
          }

          /**
           * The merchant-cache member is given the host's AllMerchantsCache, the same object
           * SearchResultFragment receives as its all-merchant cache.
           */
          private SearchFragment injectSearchFragment(SearchFragment instance) {
            SearchFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
            SearchFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
            SearchFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
            SearchFragment_MembersInjector.injectMerchantCache(instance, (AllMerchantsCache) AuthenticatedFragmentSubcomponentImpl.this.allMerchantsCacheProvider.get());
            SearchFragment_MembersInjector.injectSearchHistoryCache(instance, (SearchHistoryCache) AuthenticatedFragmentSubcomponentImpl.this.searchHistoryCacheProvider.get());
            SearchFragment_MembersInjector.injectCategoryCache(instance, (CategoryCache) AuthenticatedFragmentSubcomponentImpl.this.categoryCacheProvider.get());
            return instance;
          }
        }

        /**
         * Module-free builder. Seeding is required only by the check in build().
         */
        private final class PremiumFragmentSubcomponentBuilder
            extends MainFragmentModule_PremiumFragment.PremiumFragmentSubcomponent.Builder {
          private PremiumFragment seedInstance;

          @Override
          public void seedInstance(PremiumFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
          }

          @Override
          public MainFragmentModule_PremiumFragment.PremiumFragmentSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, PremiumFragment.class);

            return new PremiumFragmentSubcomponentImpl(seedInstance);
          }
        }

        /**
         * Holds nothing; both members are read from enclosing scopes.
         */
        private final class PremiumFragmentSubcomponentImpl
            implements MainFragmentModule_PremiumFragment.PremiumFragmentSubcomponent {
          private PremiumFragmentSubcomponentImpl(PremiumFragment seedInstanceParam) {
          }

          @Override
          public void inject(PremiumFragment instance) {
            injectPremiumFragment(instance);
          }

          /**
           * Only two members: the root CacheService and the host's DataService.
           */
          private PremiumFragment injectPremiumFragment(PremiumFragment instance) {
            PremiumFragment_MembersInjector.injectCacheService(instance, (CacheService) DaggerApplicationComponent.this.cacheServiceProvider.get());
            PremiumFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
            return instance;
          }
        }
      }

      /**
       * Carries a MerchantFragment.Module that supplies the fragment, the redeem and merchant
       * handlers, and the tag for the five tabs.
       */
      private final class MerchantFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_MerchantFragment.MerchantFragmentSubcomponent.Builder {
        private MerchantFragment.Module module;

        private MerchantFragment seedInstance;

        @Override
        public void seedInstance(MerchantFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_MerchantFragment.MerchantFragmentSubcomponent build() {
          // Taken on every build(), since nothing else in this builder sets module.
          if (module == null) {
            this.module = new MerchantFragment.Module();
          }
          Preconditions.checkBuilderRequirement(seedInstance, MerchantFragment.class);

          return new MerchantFragmentSubcomponentImpl(module, seedInstance);
        }
      }

      /**
       * Assembles five tabs from the module and seed. None of them is scoped, so each injection
       * creates new tabs.
       */
      private final class MerchantFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_MerchantFragment.MerchantFragmentSubcomponent {
        private final MerchantFragment seedInstance;

        private final MerchantFragment.Module module;

        private MerchantFragmentSubcomponentImpl(
            MerchantFragment.Module moduleParam, MerchantFragment seedInstanceParam) {
          this.seedInstance = seedInstanceParam;
          this.module = moduleParam;
        }

        /**
         * Called four times per injection, by the reward, offer, transaction and images tabs. The
         * about tab does not take the fragment.
         */
        private Fragment getFragment() {
          return MerchantFragment_Module_FragmentFactory.proxyFragment(module, seedInstance);
        }

        /**
         * The module method is named for redeem handlers in the plural, but the getter returns a
         * single RedeemHandler used by the reward tab.
         */
        private RedeemHandler getRedeemHandler() {
          return MerchantFragment_Module_RedeemHandlersFactory.proxyRedeemHandlers(module, seedInstance);
        }

        private MerchantRewardTab getMerchantRewardTab() {
          // Receives the activity context from the MainActivity scope alongside the root
          // ApiService.
          return new MerchantRewardTab((ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get(), getFragment(), contextProvider.get(), getRedeemHandler());
        }

        private MerchantOfferTab getMerchantOfferTab() {
          return new MerchantOfferTab((ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get(), getFragment(), (FragmentManager) topFragmentManagerProvider.get(), (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
        }

        private MerchantTransactionTab getMerchantTransactionTab() {
          return new MerchantTransactionTab((ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get(), getFragment(), contextProvider.get());
        }

        private MerchantHandlers getMerchantHandlers() {
          return MerchantFragment_Module_MerchantHandlersFactory.proxyMerchantHandlers(module, seedInstance);
        }

        private MerchantAboutTab getMerchantAboutTab() {
          // Only the FragmentManager and merchant handlers go in, with no ApiService or fragment.
          return new MerchantAboutTab((FragmentManager) topFragmentManagerProvider.get(), getMerchantHandlers());
        }

        private MerchantImagesTab getMerchantImagesTab() {
          // The tag is taken from the module on each call. The images tab is the only user of it
          // in this subcomponent.
          return new MerchantImagesTab(getFragment(), MerchantFragment_Module_TagFactory.proxyTag(module), (FragmentManager) topFragmentManagerProvider.get());
        }

        @Override
        public void inject(MerchantFragment instance) {
          injectMerchantFragment(instance);
        }

        /**
         * Fills thirteen members: eight shared objects from the root and host scopes, then the
         * five new tabs. Of the three caches here, the card cache is also given to Home, Offer and
         * Card fragments under the same host, so changes through one are visible to the others.
         */
        private MerchantFragment injectMerchantFragment(MerchantFragment instance) {
          MerchantFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          MerchantFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
          MerchantFragment_MembersInjector.injectCardCache(instance, (CardCache) AuthenticatedFragmentSubcomponentImpl.this.cardCacheProvider.get());
          MerchantFragment_MembersInjector.injectNearbyMerchantCache(instance, (NearbyMerchantCache) AuthenticatedFragmentSubcomponentImpl.this.nearbyMerchantCacheProvider.get());
          MerchantFragment_MembersInjector.injectMyMerchantCache(instance, (MyMerchantCache) AuthenticatedFragmentSubcomponentImpl.this.myMerchantCacheProvider.get());
          MerchantFragment_MembersInjector.injectLocationService(instance, (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
          MerchantFragment_MembersInjector.injectUserCache(instance, (UserCache) AuthenticatedFragmentSubcomponentImpl.this.userCacheProvider.get());
          MerchantFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          MerchantFragment_MembersInjector.injectMerchantRewardTab(instance, getMerchantRewardTab());
          MerchantFragment_MembersInjector.injectMerchantOfferTab(instance, getMerchantOfferTab());
          MerchantFragment_MembersInjector.injectMerchantTransactionTab(instance, getMerchantTransactionTab());
          MerchantFragment_MembersInjector.injectMerchantAboutTab(instance, getMerchantAboutTab());
          MerchantFragment_MembersInjector.injectMerchantImagesTab(instance, getMerchantImagesTab());
          return instance;
        }
      }

      /**
       * Module-free builder. Its build() only validates the seed.
       */
      private final class RatingFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_RatingFragment.RatingFragmentSubcomponent.Builder {
        private RatingFragment seedInstance;

        @Override
        public void seedInstance(RatingFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_RatingFragment.RatingFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, RatingFragment.class);

          return new RatingFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stateless: both members come from enclosing scopes.
       */
      private final class RatingFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_RatingFragment.RatingFragmentSubcomponent {
        private RatingFragmentSubcomponentImpl(RatingFragment seedInstanceParam) {
        }

        @Override
        public void inject(RatingFragment instance) {
          injectRatingFragment(instance);
        }

        private RatingFragment injectRatingFragment(RatingFragment instance) {
          RatingFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          RatingFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
          return instance;
        }
      }

      /**
       * Carries an OfferFragment.Module for the fragment, handlers, tag and permission callbacks.
       */
      private final class OfferFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_OfferFragment.OfferFragmentSubcomponent.Builder {
        private OfferFragment.Module module;

        private OfferFragment seedInstance;

        @Override
        public void seedInstance(OfferFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_OfferFragment.OfferFragmentSubcomponent build() {
          // No setter exists, so a new OfferFragment.Module is made on each build().
          if (module == null) {
            this.module = new OfferFragment.Module();
          }
          Preconditions.checkBuilderRequirement(seedInstance, OfferFragment.class);

          return new OfferFragmentSubcomponentImpl(module, seedInstance);
        }
      }

      /**
       * Builds four tabs and a permission helper per injection from the module and seed.
       */
      private final class OfferFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_OfferFragment.OfferFragmentSubcomponent {
        private final OfferFragment seedInstance;

        private final OfferFragment.Module module;

        private OfferFragmentSubcomponentImpl(
            OfferFragment.Module moduleParam, OfferFragment seedInstanceParam) {
          this.seedInstance = seedInstanceParam;
          this.module = moduleParam;
        }

        /**
         * Called four times per injection, by the detail, merchant and images tabs and by the
         * permission helper.
         */
        private Fragment getFragment() {
          return OfferFragment_Module_FragmentFactory.proxyFragment(module, seedInstance);
        }

        private OfferDetailTab getOfferDetailTab() {
          return new OfferDetailTab(getFragment());
        }

        /**
         * Called by both the about tab and the merchant tab, so the module method runs twice per
         * injection and each tab gets that call's own result.
         */
        private MerchantHandlers getMerchantHandlers() {
          return OfferFragment_Module_MerchantHandlersFactory.proxyMerchantHandlers(module, seedInstance);
        }

        private OfferAboutTab getOfferAboutTab() {
          return new OfferAboutTab((FragmentManager) topFragmentManagerProvider.get(), getMerchantHandlers());
        }

        private OfferMerchantTab getOfferMerchantTab() {
          // Seven arguments. The tag here and in the images tab below come from two separate
          // proxyTag calls on the same module.
          return new OfferMerchantTab((ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get(), contextProvider.get(), getFragment(), (FragmentManager) topFragmentManagerProvider.get(), (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get(), OfferFragment_Module_TagFactory.proxyTag(module), getMerchantHandlers());
        }

        private OfferImagesTab getOfferImagesTab() {
          return new OfferImagesTab(getFragment(), OfferFragment_Module_TagFactory.proxyTag(module), (FragmentManager) topFragmentManagerProvider.get());
        }

        private LocationPermissionHelper.Callbacks getCallbacks() {
          return OfferFragment_Module_CallbacksFactory.proxyCallbacks(module, seedInstance);
        }

        private LocationPermissionHelper getLocationPermissionHelper() {
          // The same construction as in the Nearby and SearchResult subcomponents, but with
          // OfferFragment's module callbacks.
          return new LocationPermissionHelper((CacheService) DaggerApplicationComponent.this.cacheServiceProvider.get(), getFragment(), (RxPermissions) provideRxPermissionsProvider.get(), getCallbacks());
        }

        @Override
        public void inject(OfferFragment instance) {
          injectOfferFragment(instance);
        }

        /**
         * Fills nineteen members, the most of any fragment here. There are six root or host
         * singletons, five host caches plus the BarcodeMaker, four tabs and a permission helper
         * built now, and three activity-level location objects shared with Nearby and
         * SearchResult.
         */
        private OfferFragment injectOfferFragment(OfferFragment instance) {
          OfferFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
          OfferFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          OfferFragment_MembersInjector.injectLocationService(instance, (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
          OfferFragment_MembersInjector.injectNearbyOfferCache(instance, (NearbyOfferCache) AuthenticatedFragmentSubcomponentImpl.this.nearbyOfferCacheProvider.get());
          OfferFragment_MembersInjector.injectMyOfferCache(instance, (MyOfferCache) AuthenticatedFragmentSubcomponentImpl.this.myOfferCacheProvider.get());
          OfferFragment_MembersInjector.injectFeaturedOfferCache(instance, (FeaturedOfferCache) AuthenticatedFragmentSubcomponentImpl.this.featuredOfferCacheProvider.get());
          // The transaction member is given the host's TransactionCache, the same object
          // TransactionsFragment uses under this host.
          OfferFragment_MembersInjector.injectTransaction(instance, (TransactionCache) AuthenticatedFragmentSubcomponentImpl.this.transactionCacheProvider.get());
          OfferFragment_MembersInjector.injectUserCache(instance, (UserCache) AuthenticatedFragmentSubcomponentImpl.this.userCacheProvider.get());
          OfferFragment_MembersInjector.injectCardCache(instance, (CardCache) AuthenticatedFragmentSubcomponentImpl.this.cardCacheProvider.get());
          OfferFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          OfferFragment_MembersInjector.injectBarcodeMaker(instance, (BarcodeMaker) DaggerApplicationComponent.this.barcodeMakerProvider.get());
          OfferFragment_MembersInjector.injectOfferDetailTab(instance, getOfferDetailTab());
          OfferFragment_MembersInjector.injectOfferAboutTab(instance, getOfferAboutTab());
          OfferFragment_MembersInjector.injectOfferMerchantTab(instance, getOfferMerchantTab());
          OfferFragment_MembersInjector.injectOfferImagesTab(instance, getOfferImagesTab());
          OfferFragment_MembersInjector.injectLocationPermissionHelper(instance, getLocationPermissionHelper());
          OfferFragment_MembersInjector.injectRxLocationSettingService(instance, provideRxLocationSettingServiceProvider.get());
          OfferFragment_MembersInjector.injectGoogleApiClient(instance, (GoogleApiClient) provideGoogleApiClientProvider.get());
          OfferFragment_MembersInjector.injectReactiveLocationProvider(instance, (ReactiveLocationProvider) provideReactiveLocationProvider.get());
          return instance;
        }
      }

      /**
       * Builder with no module. It only checks the seed.
       */
      private final class MerchantMapFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_MerchantMapFragment.MerchantMapFragmentSubcomponent.Builder {
        private MerchantMapFragment seedInstance;

        @Override
        public void seedInstance(MerchantMapFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_MerchantMapFragment.MerchantMapFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, MerchantMapFragment.class);

          return new MerchantMapFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stores nothing. Its only built object is the progress display.
       */
      private final class MerchantMapFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_MerchantMapFragment.MerchantMapFragmentSubcomponent {
        private MerchantMapFragmentSubcomponentImpl(MerchantMapFragment seedInstanceParam) {
        }

        /**
         * Creates a new TransparentProgressDisplay on the MainActivity context per call, like
         * MainFragment's.
         */
        private TransparentProgressDisplay getTransparentProgressDisplay() {
          return new TransparentProgressDisplay(contextProvider.get());
        }

        @Override
        public void inject(MerchantMapFragment instance) {
          injectMerchantMapFragment(instance);
        }

        private MerchantMapFragment injectMerchantMapFragment(MerchantMapFragment instance) {
          MerchantMapFragment_MembersInjector.injectLocationService(instance, (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
          MerchantMapFragment_MembersInjector.injectProgressDisplay(instance, getTransparentProgressDisplay());
          MerchantMapFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          MerchantMapFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          return instance;
        }
      }

      /**
       * Module-free builder, seed check only.
       */
      private final class SettingsFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_SettingsFragment.SettingsFragmentSubcomponent.Builder {
        private SettingsFragment seedInstance;

        @Override
        public void seedInstance(SettingsFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_SettingsFragment.SettingsFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, SettingsFragment.class);

          return new SettingsFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stateless. It relies on the host subcomponent for both its child injector and its other
       * members.
       */
      private final class SettingsFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_SettingsFragment.SettingsFragmentSubcomponent {
        private SettingsFragmentSubcomponentImpl(SettingsFragment seedInstanceParam) {
        }

        @Override
        public void inject(SettingsFragment instance) {
          injectSettingsFragment(instance);
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
          // The unqualified call resolves to the host fragment's injector, so fragments nested in
          // SettingsFragment can be any of the sixteen host-level classes.
          DaggerFragment_MembersInjector.injectChildFragmentInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
          SettingsFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          SettingsFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
          SettingsFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          SettingsFragment_MembersInjector.injectUserCache(instance, (UserCache) AuthenticatedFragmentSubcomponentImpl.this.userCacheProvider.get());
          return instance;
        }
      }

      /**
       * Builder for FilteredResultFragment used directly, not through NearbyFragment or
       * SearchResultFragment.
       */
      private final class FilteredResultFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_FilteredResultFragment.FilteredResultFragmentSubcomponent.Builder {
        private FilteredResultFragment seedInstance;

        @Override
        public void seedInstance(FilteredResultFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_FilteredResultFragment.FilteredResultFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, FilteredResultFragment.class);

          return new FilteredResultFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stateless; the five members all come from enclosing scopes.
       */
      private final class FilteredResultFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_FilteredResultFragment.FilteredResultFragmentSubcomponent {
        private FilteredResultFragmentSubcomponentImpl(FilteredResultFragment seedInstanceParam) {
        }

        @Override
        public void inject(FilteredResultFragment instance) {
          injectFilteredResultFragment(instance);
        }

        /**
         * These are the same five calls that start the Nearby and SearchResult injections. A field
         * added to FilteredResultFragment would need a line in all three places.
         */
        private FilteredResultFragment injectFilteredResultFragment(FilteredResultFragment instance) {
          FilteredResultFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          FilteredResultFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
          FilteredResultFragment_MembersInjector.injectLocationService(instance, (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
          FilteredResultFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          FilteredResultFragment_MembersInjector.injectUserCache(instance, (UserCache) AuthenticatedFragmentSubcomponentImpl.this.userCacheProvider.get());
          return instance;
        }
      }

      /**
       * Module-free builder.
       */
      private final class TransactionsFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_TransactionsFragment.TransactionsFragmentSubcomponent.Builder {
        private TransactionsFragment seedInstance;

        @Override
        public void seedInstance(TransactionsFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_TransactionsFragment.TransactionsFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, TransactionsFragment.class);

          return new TransactionsFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * No stored state; its four members are shared objects.
       */
      private final class TransactionsFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_TransactionsFragment.TransactionsFragmentSubcomponent {
        private TransactionsFragmentSubcomponentImpl(TransactionsFragment seedInstanceParam) {
        }

        @Override
        public void inject(TransactionsFragment instance) {
          injectTransactionsFragment(instance);
        }

        /**
         * The TransactionCache here is the host-scoped one, shared with OfferFragment under the
         * same host.
         */
        private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
          TransactionsFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          TransactionsFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
          TransactionsFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          TransactionsFragment_MembersInjector.injectTransactionCache(instance, (TransactionCache) AuthenticatedFragmentSubcomponentImpl.this.transactionCacheProvider.get());
          return instance;
        }
      }

      /**
       * Carries a SearchResultFragment.Module used for the fragment, handlers, tag and callbacks.
       */
      private final class SearchResultFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_SearchResultFragment.SearchResultFragmentSubcomponent.Builder {
        private SearchResultFragment.Module module;

        private SearchResultFragment seedInstance;

        @Override
        public void seedInstance(SearchResultFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_SearchResultFragment.SearchResultFragmentSubcomponent build() {
          // Always taken, as nothing else in this builder assigns module.
          if (module == null) {
            this.module = new SearchResultFragment.Module();
          }
          Preconditions.checkBuilderRequirement(seedInstance, SearchResultFragment.class);

          return new SearchResultFragmentSubcomponentImpl(module, seedInstance);
        }
      }

      /**
       * Parallels the Nearby subcomponent: offer, merchant and map tabs plus a permission helper,
       * all new per injection.
       */
      private final class SearchResultFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_SearchResultFragment.SearchResultFragmentSubcomponent {
        private final SearchResultFragment seedInstance;

        private final SearchResultFragment.Module module;

        private SearchResultFragmentSubcomponentImpl(
            SearchResultFragment.Module moduleParam, SearchResultFragment seedInstanceParam) {
          this.seedInstance = seedInstanceParam;
          this.module = moduleParam;
        }

        /**
         * Called four times per injection, by the three tabs and the permission helper.
         */
        private Fragment getFragment() {
          return SearchResultFragment_Module_FragmentFactory.proxyFragment(module, seedInstance);
        }

        private SearchResultOfferTab getSearchResultOfferTab() {
          // Unlike the Nearby offer tab, this one takes no cache.
          return new SearchResultOfferTab((ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get(), getFragment(), (FragmentManager) topFragmentManagerProvider.get(), (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
        }

        private MerchantHandlers getMerchantHandlers() {
          return SearchResultFragment_Module_MerchantHandlersFactory.proxyMerchantHandlers(module, seedInstance);
        }

        private SearchResultMerchantTab getSearchResultMerchantTab() {
          // Nine arguments in the same order as NearbyMerchantTab but without a merchant cache. It
          // includes the MainActivity and the host's DataService.
          return new SearchResultMerchantTab((ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get(), contextProvider.get(), MainActivitySubcomponentImpl.this.seedInstance, (DataService) AuthenticatedFragmentSubcomponentImpl.this.dataServiceProvider.get(), getFragment(), (FragmentManager) topFragmentManagerProvider.get(), (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get(), getMerchantHandlers(), SearchResultFragment_Module_TagFactory.proxyTag(module));
        }

        private SearchResultMapTab getSearchResultMapTab() {
          return new SearchResultMapTab(getFragment());
        }

        private LocationPermissionHelper.Callbacks getCallbacks() {
          return SearchResultFragment_Module_CallbacksFactory.proxyCallbacks(module, seedInstance);
        }

        private LocationPermissionHelper getLocationPermissionHelper() {
          return new LocationPermissionHelper((CacheService) DaggerApplicationComponent.this.cacheServiceProvider.get(), getFragment(), (RxPermissions) provideRxPermissionsProvider.get(), getCallbacks());
        }

        @Override
        public void inject(SearchResultFragment instance) {
          injectSearchResultFragment(instance);
        }

        /**
         * Fourteen members: the five through FilteredResultFragment's injector, then nine of
         * SearchResultFragment's own. The all-merchant and search-history caches are the host
         * objects SearchFragment also holds.
         */
        private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
          FilteredResultFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          FilteredResultFragment_MembersInjector.injectDataService(instance, dataServiceProvider.get());
          FilteredResultFragment_MembersInjector.injectLocationService(instance, (LocationService) DaggerApplicationComponent.this.locationServiceProvider.get());
          FilteredResultFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          FilteredResultFragment_MembersInjector.injectUserCache(instance, (UserCache) AuthenticatedFragmentSubcomponentImpl.this.userCacheProvider.get());
          SearchResultFragment_MembersInjector.injectAllMerchantCache(instance, (AllMerchantsCache) AuthenticatedFragmentSubcomponentImpl.this.allMerchantsCacheProvider.get());
          SearchResultFragment_MembersInjector.injectSearchHistoryCache(instance, (SearchHistoryCache) AuthenticatedFragmentSubcomponentImpl.this.searchHistoryCacheProvider.get());
          SearchResultFragment_MembersInjector.injectSearchResultOfferTab(instance, getSearchResultOfferTab());
          SearchResultFragment_MembersInjector.injectSearchResultMerchantTab(instance, getSearchResultMerchantTab());
          SearchResultFragment_MembersInjector.injectSearchResultMapTab(instance, getSearchResultMapTab());
          SearchResultFragment_MembersInjector.injectLocationPermissionHelper(instance, getLocationPermissionHelper());
          SearchResultFragment_MembersInjector.injectRxLocationSettingService(instance, provideRxLocationSettingServiceProvider.get());
          SearchResultFragment_MembersInjector.injectReactiveLocationProvider(instance, (ReactiveLocationProvider) provideReactiveLocationProvider.get());
          SearchResultFragment_MembersInjector.injectGoogleApiClient(instance, (GoogleApiClient) provideGoogleApiClientProvider.get());
          return instance;
        }
      }

      /**
       * Module-free builder, seed check only.
       */
      private final class CardFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_CardFragment.CardFragmentSubcomponent.Builder {
        private CardFragment seedInstance;

        @Override
        public void seedInstance(CardFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_CardFragment.CardFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, CardFragment.class);

          return new CardFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stores nothing; its only built object is the modal progress display.
       */
      private final class CardFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_CardFragment.CardFragmentSubcomponent {
        private CardFragmentSubcomponentImpl(CardFragment seedInstanceParam) {
        }

        /**
         * Creates a new ModalProgressDisplay on each call, with the MainActivity as its context.
         */
        private ModalProgressDisplay getModalProgressDisplay() {
          return new ModalProgressDisplay(contextProvider.get());
        }

        @Override
        public void inject(CardFragment instance) {
          injectCardFragment(instance);
        }

        private CardFragment injectCardFragment(CardFragment instance) {
          CardFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          // The unqualified cardCacheProvider resolves to the host fragment's field, so this is
          // the same CardCache that Home, Merchant and Offer fragments under that host hold.
          CardFragment_MembersInjector.injectCardCache(instance, (CardCache) cardCacheProvider.get());
          CardFragment_MembersInjector.injectProgressDisplay(instance, getModalProgressDisplay());
          CardFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          return instance;
        }
      }

      /**
       * Module-free builder.
       */
      private final class CardTypePickerFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_CardTypePickerFragment.CardTypePickerFragmentSubcomponent.Builder {
        private CardTypePickerFragment seedInstance;

        @Override
        public void seedInstance(CardTypePickerFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_CardTypePickerFragment.CardTypePickerFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, CardTypePickerFragment.class);

          return new CardTypePickerFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Same shape as CardFragment's subcomponent: no state, and a new modal progress display per
       * injection.
       */
      private final class CardTypePickerFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_CardTypePickerFragment.CardTypePickerFragmentSubcomponent {
        private CardTypePickerFragmentSubcomponentImpl(
            CardTypePickerFragment seedInstanceParam) {
        }

        private ModalProgressDisplay getModalProgressDisplay() {
          return new ModalProgressDisplay(contextProvider.get());
        }

        @Override
        public void inject(CardTypePickerFragment instance) {
          injectCardTypePickerFragment(instance);
        }

        private CardTypePickerFragment injectCardTypePickerFragment(CardTypePickerFragment instance) {
          CardTypePickerFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          // Same host-scoped CardCache as CardFragment, so the picker and the card screen see one
          // object.
          CardTypePickerFragment_MembersInjector.injectCardCache(instance, (CardCache) cardCacheProvider.get());
          CardTypePickerFragment_MembersInjector.injectProgressDisplay(instance, getModalProgressDisplay());
          CardTypePickerFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          return instance;
        }
      }

      /**
       * Module-free builder, seed check only.
       */
      private final class AboutFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_AboutFragment.AboutFragmentSubcomponent.Builder {
        private AboutFragment seedInstance;

        @Override
        public void seedInstance(AboutFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_AboutFragment.AboutFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, AboutFragment.class);

          return new AboutFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stateless, with a single member.
       */
      private final class AboutFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_AboutFragment.AboutFragmentSubcomponent {
        private AboutFragmentSubcomponentImpl(AboutFragment seedInstanceParam) {
        }

        @Override
        public void inject(AboutFragment instance) {
          injectAboutFragment(instance);
        }

        private AboutFragment injectAboutFragment(AboutFragment instance) {
          // The top FragmentManager is the only dependency of AboutFragment here.
          AboutFragment_MembersInjector.injectTopFragmentManager(instance, topFragmentManagerProvider.get());
          return instance;
        }
      }

      /**
       * Module-free builder.
       */
      private final class SubSettingsFragmentSubcomponentBuilder
          extends AuthenticatedFragmentModule_SubSettingsFragment.SubSettingsFragmentSubcomponent.Builder {
        private SubSettingsFragment seedInstance;

        @Override
        public void seedInstance(SubSettingsFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AuthenticatedFragmentModule_SubSettingsFragment.SubSettingsFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, SubSettingsFragment.class);

          return new SubSettingsFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Holds nothing. Like SettingsFragment, it gets the host-level child injector.
       */
      private final class SubSettingsFragmentSubcomponentImpl
          implements AuthenticatedFragmentModule_SubSettingsFragment.SubSettingsFragmentSubcomponent {
        private SubSettingsFragmentSubcomponentImpl(SubSettingsFragment seedInstanceParam) {
        }

        @Override
        public void inject(SubSettingsFragment instance) {
          injectSubSettingsFragment(instance);
        }

        private SubSettingsFragment injectSubSettingsFragment(SubSettingsFragment instance) {
          // Resolves to the host fragment's sixteen-entry injector, so children of
          // SubSettingsFragment resolve against the same list as children of SettingsFragment.
          DaggerFragment_MembersInjector.injectChildFragmentInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
          SubSettingsFragment_MembersInjector.injectApiService(instance, (ApiService) DaggerApplicationComponent.this.provideApiServiceProvider.get());
          return instance;
        }
      }
    }

    /**
     * Builder for the signed-out host. Its subcomponent is a sibling of the AuthenticatedFragment
     * one under the same activity.
     */
    private final class UnauthenticatedFragmentSubcomponentBuilder
        extends MainActivityModule_UnauthenticatedFragment.UnauthenticatedFragmentSubcomponent
            .Builder {
      private UnauthenticatedFragment seedInstance;

      @Override
      public void seedInstance(UnauthenticatedFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainActivityModule_UnauthenticatedFragment.UnauthenticatedFragmentSubcomponent build() {
        // Throws IllegalStateException naming UnauthenticatedFragment if no seed was given.
        Preconditions.checkBuilderRequirement(seedInstance, UnauthenticatedFragment.class);

        return new UnauthenticatedFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * The scope of one UnauthenticatedFragment. Only its own FragmentManager is scoped here. Its
     * login and register children get root and activity objects, but none of the
     * AuthenticatedFragment caches or DataService, which exist only in that sibling scope.
     */
    private final class UnauthenticatedFragmentSubcomponentImpl
        implements MainActivityModule_UnauthenticatedFragment
            .UnauthenticatedFragmentSubcomponent {
      private Provider<UnauthenticatedFragmentModule_LoginHomeFragment.LoginHomeFragmentSubcomponent.Builder> loginHomeFragmentSubcomponentBuilderProvider;

      private Provider<UnauthenticatedFragmentModule_LoginEmailFragment.LoginEmailFragmentSubcomponent.Builder> loginEmailFragmentSubcomponentBuilderProvider;

      private Provider<UnauthenticatedFragmentModule_LoginPasswordFragment.LoginPasswordFragmentSubcomponent.Builder> loginPasswordFragmentSubcomponentBuilderProvider;

      private Provider<UnauthenticatedFragmentModule_RegisterBasicFragment.RegisterBasicFragmentSubcomponent.Builder> registerBasicFragmentSubcomponentBuilderProvider;

      private Provider<UnauthenticatedFragmentModule_RegisterExtendedFragment.RegisterExtendedFragmentSubcomponent.Builder> registerExtendedFragmentSubcomponentBuilderProvider;

      /**
       * Shadows MainActivity's seedInstanceProvider for this class and its nested classes.
       */
      private Provider<UnauthenticatedFragment> seedInstanceProvider;

      /**
       * A different FragmentManager from the AuthenticatedFragment one, derived by
       * UnauthenticatedFragmentModule's factory from this host fragment.
       */
      private Provider<FragmentManager> topFragmentManagerProvider;

      private UnauthenticatedFragmentSubcomponentImpl(UnauthenticatedFragment seedInstanceParam) {
        initialize(seedInstanceParam);
      }

      /**
       * Eight entries: three carried down plus five login and register fragments (3 + 5 = 8),
       * matching the size hint. None of the authenticated screens are listed, so they cannot be
       * injected as children here.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
          getMapOfClassOfAndProviderOfFactoryOf() {
        return (Map)
            ImmutableMap.builderWithExpectedSize(8)
                .put(
                    MainActivity.class,
                    (Provider) DaggerApplicationComponent.this.mainActivitySubcomponentBuilderProvider)
                .put(
                    AuthenticatedFragment.class,
                    (Provider) MainActivitySubcomponentImpl.this.authenticatedFragmentSubcomponentBuilderProvider)
                .put(
                    UnauthenticatedFragment.class,
                    (Provider) MainActivitySubcomponentImpl.this.unauthenticatedFragmentSubcomponentBuilderProvider)
                .put(LoginHomeFragment.class, (Provider) loginHomeFragmentSubcomponentBuilderProvider)
                .put(LoginEmailFragment.class, (Provider) loginEmailFragmentSubcomponentBuilderProvider)
                .put(
                    LoginPasswordFragment.class,
                    (Provider) loginPasswordFragmentSubcomponentBuilderProvider)
                .put(
                    RegisterBasicFragment.class,
                    (Provider) registerBasicFragmentSubcomponentBuilderProvider)
                .put(
                    RegisterExtendedFragment.class,
                    (Provider) registerExtendedFragmentSubcomponentBuilderProvider)
                .build();
      }

      /**
       * Given to UnauthenticatedFragment as its child injector, so its children resolve only
       * against these eight classes.
       */
      private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
      }

      /**
       * The builder providers come first, then the instance provider, then the FragmentManager
       * that captures it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final UnauthenticatedFragment seedInstanceParam) {
        this.loginHomeFragmentSubcomponentBuilderProvider =
            new Provider<UnauthenticatedFragmentModule_LoginHomeFragment.LoginHomeFragmentSubcomponent.Builder>() {
              @Override
              public UnauthenticatedFragmentModule_LoginHomeFragment.LoginHomeFragmentSubcomponent.Builder get() {
                return new LoginHomeFragmentSubcomponentBuilder();
              }
            };
        this.loginEmailFragmentSubcomponentBuilderProvider =
            new Provider<UnauthenticatedFragmentModule_LoginEmailFragment.LoginEmailFragmentSubcomponent.Builder>() {
              @Override
              public UnauthenticatedFragmentModule_LoginEmailFragment.LoginEmailFragmentSubcomponent.Builder get() {
                return new LoginEmailFragmentSubcomponentBuilder();
              }
            };
        this.loginPasswordFragmentSubcomponentBuilderProvider =
            new Provider<UnauthenticatedFragmentModule_LoginPasswordFragment.LoginPasswordFragmentSubcomponent.Builder>() {
              @Override
              public UnauthenticatedFragmentModule_LoginPasswordFragment.LoginPasswordFragmentSubcomponent.Builder get() {
                return new LoginPasswordFragmentSubcomponentBuilder();
              }
            };
        this.registerBasicFragmentSubcomponentBuilderProvider =
            new Provider<UnauthenticatedFragmentModule_RegisterBasicFragment.RegisterBasicFragmentSubcomponent.Builder>() {
              @Override
              public UnauthenticatedFragmentModule_RegisterBasicFragment.RegisterBasicFragmentSubcomponent.Builder get() {
                return new RegisterBasicFragmentSubcomponentBuilder();
              }
            };
        this.registerExtendedFragmentSubcomponentBuilderProvider =
            new Provider<UnauthenticatedFragmentModule_RegisterExtendedFragment.RegisterExtendedFragmentSubcomponent.Builder>() {
              @Override
              public UnauthenticatedFragmentModule_RegisterExtendedFragment.RegisterExtendedFragmentSubcomponent.Builder get() {
                return new RegisterExtendedFragmentSubcomponentBuilder();
              }
            };
        this.seedInstanceProvider =
            (Provider<UnauthenticatedFragment>)
                InstanceFactory.<UnauthenticatedFragment>create(seedInstanceParam);
        // Scoped, so all children under this host share one FragmentManager. Only the host itself
        // receives it among the members injected here.
        this.topFragmentManagerProvider =
            DoubleCheck.provider(
                (Provider)
                    UnauthenticatedFragmentModule_TopFragmentManagerFactory.create(
                        seedInstanceProvider));
      }

      @Override
      public void inject(UnauthenticatedFragment instance) {
        injectUnauthenticatedFragment(instance);
      }

      /**
       * The child injector must be present before children are attached, since DaggerFragment
       * hands it to them. The FragmentManager is created by this first get().
       */
      private UnauthenticatedFragment injectUnauthenticatedFragment(
          UnauthenticatedFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        UnauthenticatedFragment_MembersInjector.injectTopFragmentManager(
            instance, topFragmentManagerProvider.get());
        return instance;
      }

      /**
       * Module-free builder, seed check only.
       */
      private final class LoginHomeFragmentSubcomponentBuilder
          extends UnauthenticatedFragmentModule_LoginHomeFragment.LoginHomeFragmentSubcomponent.Builder {
        private LoginHomeFragment seedInstance;

        @Override
        public void seedInstance(LoginHomeFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public UnauthenticatedFragmentModule_LoginHomeFragment.LoginHomeFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, LoginHomeFragment.class);

          return new LoginHomeFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stores nothing; it creates a modal progress display per injection.
       */
      private final class LoginHomeFragmentSubcomponentImpl
          implements UnauthenticatedFragmentModule_LoginHomeFragment.LoginHomeFragmentSubcomponent {
        private LoginHomeFragmentSubcomponentImpl(LoginHomeFragment seedInstanceParam) {
        }

        /**
         * A new display per call, bound to the MainActivity context.
         */
        private ModalProgressDisplay getModalProgressDisplay() {
          return new ModalProgressDisplay(contextProvider.get());
        }

        @Override
        public void inject(LoginHomeFragment instance) {
          injectLoginHomeFragment(instance);
        }

        /**
         * Three members. RxPermissions is the activity-scoped instance, the same one the
         * authenticated screens under this activity use.
         */
        private LoginHomeFragment injectLoginHomeFragment(LoginHomeFragment instance) {
          LoginHomeFragment_MembersInjector
              .injectApiService(instance, DaggerApplicationComponent.this.provideApiServiceProvider.get());
          LoginHomeFragment_MembersInjector
              .injectProgressDisplay(instance, getModalProgressDisplay());
          LoginHomeFragment_MembersInjector
              .injectRxPermissions(instance, provideRxPermissionsProvider.get());
          return instance;
        }
      }

      /**
       * Module-free builder.
       */
      private final class LoginEmailFragmentSubcomponentBuilder
          extends UnauthenticatedFragmentModule_LoginEmailFragment.LoginEmailFragmentSubcomponent.Builder {
        private LoginEmailFragment seedInstance;

        @Override
        public void seedInstance(LoginEmailFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public UnauthenticatedFragmentModule_LoginEmailFragment.LoginEmailFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, LoginEmailFragment.class);

          return new LoginEmailFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stateless.
       */
      private final class LoginEmailFragmentSubcomponentImpl
          implements UnauthenticatedFragmentModule_LoginEmailFragment.LoginEmailFragmentSubcomponent {
        private LoginEmailFragmentSubcomponentImpl(LoginEmailFragment seedInstanceParam) {
        }

        private ModalProgressDisplay getModalProgressDisplay() {
          return new ModalProgressDisplay(contextProvider.get());
        }

        @Override
        public void inject(LoginEmailFragment instance) {
          injectLoginEmailFragment(instance);
        }

        /**
         * Two members: the root ApiService and a new progress display.
         */
        private LoginEmailFragment injectLoginEmailFragment(LoginEmailFragment instance) {
          LoginEmailFragment_MembersInjector
              .injectApiService(instance, DaggerApplicationComponent.this.provideApiServiceProvider.get());
          LoginEmailFragment_MembersInjector
              .injectProgressDisplay(instance, getModalProgressDisplay());
          return instance;
        }
      }

      /**
       * Module-free builder.
       */
      private final class LoginPasswordFragmentSubcomponentBuilder
          extends UnauthenticatedFragmentModule_LoginPasswordFragment.LoginPasswordFragmentSubcomponent.Builder {
        private LoginPasswordFragment seedInstance;

        @Override
        public void seedInstance(LoginPasswordFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public UnauthenticatedFragmentModule_LoginPasswordFragment.LoginPasswordFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, LoginPasswordFragment.class);

          return new LoginPasswordFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stateless.
       */
      private final class LoginPasswordFragmentSubcomponentImpl
          implements UnauthenticatedFragmentModule_LoginPasswordFragment.LoginPasswordFragmentSubcomponent {
        private LoginPasswordFragmentSubcomponentImpl(LoginPasswordFragment seedInstanceParam) {
        }

        private ModalProgressDisplay getModalProgressDisplay() {
          return new ModalProgressDisplay(contextProvider.get());
        }

        @Override
        public void inject(LoginPasswordFragment instance) {
          injectLoginPasswordFragment(instance);
        }

        /**
         * Adds the root AuthService to the ApiService and progress display.
         */
        private LoginPasswordFragment injectLoginPasswordFragment(LoginPasswordFragment instance) {
          LoginPasswordFragment_MembersInjector
              .injectApiService(instance, DaggerApplicationComponent.this.provideApiServiceProvider.get());
          LoginPasswordFragment_MembersInjector
              .injectAuthService(instance, DaggerApplicationComponent.this.authServiceProvider.get());
          LoginPasswordFragment_MembersInjector
              .injectProgressDisplay(instance, getModalProgressDisplay());
          return instance;
        }
      }

      /**
       * Module-free builder.
       */
      private final class RegisterBasicFragmentSubcomponentBuilder
          extends UnauthenticatedFragmentModule_RegisterBasicFragment.RegisterBasicFragmentSubcomponent.Builder {
        private RegisterBasicFragment seedInstance;

        @Override
        public void seedInstance(RegisterBasicFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public UnauthenticatedFragmentModule_RegisterBasicFragment.RegisterBasicFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, RegisterBasicFragment.class);

          return new RegisterBasicFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stateless.
       */
      private final class RegisterBasicFragmentSubcomponentImpl
          implements UnauthenticatedFragmentModule_RegisterBasicFragment.RegisterBasicFragmentSubcomponent {
        private RegisterBasicFragmentSubcomponentImpl(RegisterBasicFragment seedInstanceParam) {
        }

        private ModalProgressDisplay getModalProgressDisplay() {
          return new ModalProgressDisplay(contextProvider.get());
        }

        @Override
        public void inject(RegisterBasicFragment instance) {
          injectRegisterBasicFragment(instance);
        }

        /**
         * Four members. It is the only signed-out screen that receives the MainActivity itself,
         * taken from the activity subcomponent's stored seed.
         */
        private RegisterBasicFragment injectRegisterBasicFragment(RegisterBasicFragment instance) {
          RegisterBasicFragment_MembersInjector
              .injectApiService(instance, DaggerApplicationComponent.this.provideApiServiceProvider.get());
          RegisterBasicFragment_MembersInjector
              .injectAuthService(instance, DaggerApplicationComponent.this.authServiceProvider.get());
          RegisterBasicFragment_MembersInjector
              .injectMainActivity(instance, MainActivitySubcomponentImpl.this.seedInstance);
          RegisterBasicFragment_MembersInjector
              .injectProgressDisplay(instance, getModalProgressDisplay());
          return instance;
        }
      }

      /**
       * Module-free builder, seed check only.
       */
      private final class RegisterExtendedFragmentSubcomponentBuilder
          extends UnauthenticatedFragmentModule_RegisterExtendedFragment.RegisterExtendedFragmentSubcomponent.Builder {
        private RegisterExtendedFragment seedInstance;

        @Override
        public void seedInstance(RegisterExtendedFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public UnauthenticatedFragmentModule_RegisterExtendedFragment.RegisterExtendedFragmentSubcomponent build() {
          Preconditions.checkBuilderRequirement(seedInstance, RegisterExtendedFragment.class);

          return new RegisterExtendedFragmentSubcomponentImpl(seedInstance);
        }
      }

      /**
       * Stateless; two members.
       */
      private final class RegisterExtendedFragmentSubcomponentImpl
          implements UnauthenticatedFragmentModule_RegisterExtendedFragment.RegisterExtendedFragmentSubcomponent {
        private RegisterExtendedFragmentSubcomponentImpl(
            RegisterExtendedFragment seedInstanceParam) {
        }

        private ModalProgressDisplay getModalProgressDisplay() {
          return new ModalProgressDisplay(contextProvider.get());
        }

        @Override
        public void inject(RegisterExtendedFragment instance) {
          injectRegisterExtendedFragment(instance);
        }

        private RegisterExtendedFragment injectRegisterExtendedFragment(
            RegisterExtendedFragment instance) {
          // The unqualified provideApiServiceProvider resolves to the root field, the only
          // declaration of that name, so this is the same ApiService as the qualified reads
          // elsewhere.
          RegisterExtendedFragment_MembersInjector
              .injectApiService(instance, provideApiServiceProvider.get());
          RegisterExtendedFragment_MembersInjector
              .injectProgressDisplay(instance, getModalProgressDisplay());
          return instance;
        }
      }
    }
  }
}
