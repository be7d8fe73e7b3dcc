/*
 * Sets up injection for LoginPasswordFragment. Its class is the map key and this subcomponent's
 * builder is the value, used as an AndroidInjector.Factory. When such a fragment is injected, the
 * builder gets the instance, builds the FragmentScope subcomponent and that subcomponent fills the
 * fragment's fields.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * Binds the injector subcomponent for {@link LoginPasswordFragment} into the
 * map of fragment injector factories.
 */
@dagger.Module(
    subcomponents = UnauthenticatedFragmentModule_LoginPasswordFragment.LoginPasswordFragmentSubcomponent.class
)
public abstract class UnauthenticatedFragmentModule_LoginPasswordFragment {
  /**
   * Stops instantiation; the class exists only so Dagger can read its bindings.
   */
  private UnauthenticatedFragmentModule_LoginPasswordFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LoginPasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginPasswordFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface LoginPasswordFragmentSubcomponent extends AndroidInjector<LoginPasswordFragment> {
    /**
     * Dagger supplies the concrete builder; the AndroidInjector.Builder base takes the fragment
     * before build is called.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginPasswordFragment> {}
  }
}
