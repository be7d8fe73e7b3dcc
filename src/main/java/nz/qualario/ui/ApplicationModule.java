/*
 * Root Dagger bindings: the context and Application aliases, the injectors for MainActivity and
 * RegistrationJobService, and one Bus shared with NavigationService.
 */
package nz.qualario.ui;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Binds;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

import javax.inject.Singleton;

import nz.qualario.injection.ActivityScope;
import nz.qualario.injection.ForApplication;
import nz.qualario.pushnotification.RegistrationJobService;

/**
 * A module that defines dependencies for the global scope, such as system services.
 */
@dagger.Module
abstract class ApplicationModule {
    @Binds
    @ForApplication
    abstract Context context(Application application);

    /**
     * Any request for android Application is served by the app's own Application subclass.
     */
    @Binds
    abstract Application application(nz.qualario.Application app);

    @ActivityScope
    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    @ContributesAndroidInjector
    abstract RegistrationJobService registrationJobService();

    @Provides
    @Singleton
    static Bus provideBus() {
        return new Bus();
    }

    @Provides
    @Singleton
    static NavigationService provideNavigationService(Bus bus) {
        return new NavigationService(bus);
    }
}
