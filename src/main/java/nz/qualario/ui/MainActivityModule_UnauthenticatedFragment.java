/*
 * Registers the injector factory for UnauthenticatedFragment in the class-keyed map used by
 * dispatching injectors, by binding the nested subcomponent's Builder as an
 * AndroidInjector.Factory. The subcomponent is @SecurityScope and installs
 * UnauthenticatedFragmentModule, matching its contribution in MainActivityModule.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.SecurityScope;

@dagger.Module(subcomponents = MainActivityModule_UnauthenticatedFragment.UnauthenticatedFragmentSubcomponent.class)
public abstract class MainActivityModule_UnauthenticatedFragment {
  /**
   * Only carries bindings, so it cannot be instantiated.
   */
  private MainActivityModule_UnauthenticatedFragment() {}

  @Binds
  @IntoMap
  @ClassKey(UnauthenticatedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UnauthenticatedFragmentSubcomponent.Builder builder);

  @SecurityScope
  @Subcomponent(modules = UnauthenticatedFragmentModule.class)
  public interface UnauthenticatedFragmentSubcomponent extends AndroidInjector<UnauthenticatedFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UnauthenticatedFragment> {}
  }
}
