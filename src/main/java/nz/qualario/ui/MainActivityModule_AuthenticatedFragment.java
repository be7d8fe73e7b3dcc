/*
 * Registers the injector factory for AuthenticatedFragment in the class-keyed map that dispatching
 * injectors consult, by binding the nested subcomponent's Builder as an AndroidInjector.Factory.
 * The subcomponent carries @SecurityScope and installs AuthenticatedFragmentModule, matching the
 * contribution in MainActivityModule.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.SecurityScope;

@dagger.Module(subcomponents = MainActivityModule_AuthenticatedFragment.AuthenticatedFragmentSubcomponent.class)
public abstract class MainActivityModule_AuthenticatedFragment {
  /**
   * The class only holds bindings and is never instantiated.
   */
  private MainActivityModule_AuthenticatedFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AuthenticatedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthenticatedFragmentSubcomponent.Builder builder);

  @SecurityScope
  @Subcomponent(modules = AuthenticatedFragmentModule.class)
  public interface AuthenticatedFragmentSubcomponent extends AndroidInjector<AuthenticatedFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuthenticatedFragment> {}
  }
}
