package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.ActivityScope;

/**
 * Registers a subcomponent so MainActivity can be injected through the Application's
 * DispatchingAndroidInjector. It installs MainActivityModule, whose bindings the activity and
 * every fragment under it use.
 */
@dagger.Module(subcomponents = ApplicationModule_MainActivity.MainActivitySubcomponent.class)
public abstract class ApplicationModule_MainActivity {
  private ApplicationModule_MainActivity() {}

  /**
   * Lookup goes by the activity's exact class, so a subclass of MainActivity would not match this
   * key.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = MainActivityModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
