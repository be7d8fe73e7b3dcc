/*
 * Puts AboutFragment's subcomponent builder into the injector map under AboutFragment.class, so
 * injecting an AboutFragment builds a fresh @FragmentScope subcomponent.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * @see AuthenticatedFragmentModule#aboutFragment()
 */
@dagger.Module(subcomponents = AuthenticatedFragmentModule_AboutFragment.AboutFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_AboutFragment {
  /**
   * Holds only abstract bindings, so it is never instantiated.
   */
  private AuthenticatedFragmentModule_AboutFragment() {}

  /**
   * The builder serves as the factory; a second binding under the same ClassKey would be a
   * duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(AboutFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AboutFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link AboutFragment}.
   */
  @FragmentScope
  @Subcomponent
  public interface AboutFragmentSubcomponent extends AndroidInjector<AboutFragment> {
    /**
     * Builds {@link AboutFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutFragment> {}
  }
}
