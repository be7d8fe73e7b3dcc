/*
 * Registers SettingsFragment's subcomponent builder under its class, so each injection builds its
 * own @FragmentScope subcomponent.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * @see AuthenticatedFragmentModule#settingsFragment()
 */
@dagger.Module(subcomponents = AuthenticatedFragmentModule_SettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_SettingsFragment {
  /**
   * Non-instantiable holder for the binding below.
   */
  private AuthenticatedFragmentModule_SettingsFragment() {}

  /**
   * The builder acts as the injector factory; another binding under SettingsFragment.class would
   * be a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link SettingsFragment}.
   */
  @FragmentScope
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    /**
     * Builds {@link SettingsFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {}
  }
}
