package nz.qualario.ui;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

import javax.inject.Singleton;

import nz.qualario.Application;
import nz.qualario.api.ApiModule;

/**
 * The app-wide graph. AndroidModule, MainActivityModule and MainFragmentModule are included by no
 * other module, so AndroidModule is listed here and the other two come in through the
 * MainActivity and MainFragment subcomponents.
 */
@Singleton
@Component(modules = {
    AndroidInjectionModule.class,
    ApplicationModule.class,
    AndroidModule.class,
    ApiModule.class
})
public interface ApplicationComponent extends AndroidInjector<Application> {
  @Component.Builder
  abstract class Builder extends AndroidInjector.Builder<Application> {}
}
