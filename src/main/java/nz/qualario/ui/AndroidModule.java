package nz.qualario.ui;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * A module that defines shared Android-provided dependencies like services and other framework
 * stuff.
 */
@dagger.Module
class AndroidModule {
    /**
     * One LocationManager per component. The method name fixes the generated factory's class name,
     * so renaming it renames that class.
     */
    @Provides
    @Singleton
    static LocationManager provideLocationManager(Application application) {
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }
}
