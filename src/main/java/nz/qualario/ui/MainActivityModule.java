/*
 * Declares how the activity-level graph builds objects around MainActivity. MainActivity is bound
 * as the Activity, and that Activity is in turn bound as the @ForActivity Context. Every
 * activity-scoped provider below therefore receives the same MainActivity. The two contributed
 * injectors add fragment subcomponents under @SecurityScope, each with its own module.
 */
package nz.qualario.ui;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.Binds;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

import nz.qualario.injection.ActivityScope;
import nz.qualario.injection.ForActivity;
import nz.qualario.injection.SecurityScope;
import nz.qualario.util.RxLocationSettingService;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

@dagger.Module
abstract class MainActivityModule {

    @Binds
    @ActivityScope
    @ForActivity
    abstract Context context(Activity activity);

    @Binds
    abstract Activity activity(MainActivity activity);

    /**
     * WidgetService is satisfied by the activity itself, so MainActivity must implement
     * WidgetService for this binding to compile.
     */
    @Binds
    abstract WidgetService widgetService(MainActivity activity);

    @Provides
    @ActivityScope
    static RxPermissions provideRxPermissions(Activity activity) {
        return new RxPermissions(activity);
    }

    @Provides
    @ActivityScope
    static ReactiveLocationProvider provideReactiveLocationProvider(Activity activity) {
        return new ReactiveLocationProvider(activity);
    }

    @Provides
    @ActivityScope
    static RxLocationSettingService provideRxLocationSettingService(Activity activity) {
        return new RxLocationSettingService(activity);
    }

    @Provides
    @ActivityScope
    static GoogleApiClient provideGoogleApiClient(MainActivity activity) {
        return activity.getGoogleApiClient();
    }

    /**
     * Each contribution yields a subcomponent whose injector is keyed by the fragment class, so
     * injecting that fragment uses the listed module.
     */
    @SecurityScope
    @ContributesAndroidInjector(modules = AuthenticatedFragmentModule.class)
    abstract AuthenticatedFragment authenticatedFragment();

    @SecurityScope
    @ContributesAndroidInjector(modules = UnauthenticatedFragmentModule.class)
    abstract UnauthenticatedFragment unauthenticatedFragment();

}
