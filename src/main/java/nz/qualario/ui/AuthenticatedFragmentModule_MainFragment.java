package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs MainFragmentModule, so the home, nearby, featured, search and premium children and the
 * AppBarScrollable binding are visible only inside this fragment's subcomponent.
 */
@dagger.Module(subcomponents = AuthenticatedFragmentModule_MainFragment.MainFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_MainFragment {
  private AuthenticatedFragmentModule_MainFragment() {}

  /**
   * Keyed by MainFragment's exact class. A subclass would find no injector under this key.
   */
  @Binds
  @IntoMap
  @ClassKey(MainFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = MainFragmentModule.class)
  public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainFragment> {}
  }
}
