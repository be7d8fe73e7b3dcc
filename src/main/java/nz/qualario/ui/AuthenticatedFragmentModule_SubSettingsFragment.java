/*
 * Puts SubSettingsFragment's subcomponent builder in the injector map by class. Every injection
 * creates a separate @FragmentScope subcomponent with no extra modules.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * @see AuthenticatedFragmentModule#subSettingsFragment()
 */
@dagger.Module(subcomponents =
    AuthenticatedFragmentModule_SubSettingsFragment.SubSettingsFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_SubSettingsFragment {
  /**
   * Only abstract bindings are declared, so this class is never instantiated.
   */
  private AuthenticatedFragmentModule_SubSettingsFragment() {}

  /**
   * Binds the builder as the factory for this class key; the key must be unique across the map.
   */
  @Binds
  @IntoMap
  @ClassKey(SubSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubSettingsFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link SubSettingsFragment}.
   */
  @FragmentScope
  @Subcomponent
  public interface SubSettingsFragmentSubcomponent extends AndroidInjector<SubSettingsFragment> {
    /**
     * Builds {@link SubSettingsFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SubSettingsFragment> {}
  }
}
