/*
 * Lets LoginHomeFragment be injected by looking it up by class. The class key puts this
 * subcomponent's builder into the map of injector factories. The injector takes the factory
 * matching the fragment's class, seeds it with the fragment and builds a FragmentScope
 * subcomponent to fill its fields.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * Binds the injector subcomponent for {@link LoginHomeFragment} into the
 * map of fragment injector factories.
 */
@dagger.Module(
    subcomponents = UnauthenticatedFragmentModule_LoginHomeFragment.LoginHomeFragmentSubcomponent.class
)
public abstract class UnauthenticatedFragmentModule_LoginHomeFragment {
  /**
   * Not meant to be created; only the annotations matter.
   */
  private UnauthenticatedFragmentModule_LoginHomeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LoginHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginHomeFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent, with its own FragmentScope instances, is built for each LoginHomeFragment
   * that gets injected.
   */
  @FragmentScope
  @Subcomponent
  public interface LoginHomeFragmentSubcomponent extends AndroidInjector<LoginHomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginHomeFragment> {}
  }
}
