/*
 * Lets the injector map find a builder for CardTypePickerFragment by class. Each injection builds
 * a new @FragmentScope subcomponent, so scoped objects last as long as one fragment.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * @see AuthenticatedFragmentModule#cardTypePickerFragment()
 */
@dagger.Module(subcomponents =
    AuthenticatedFragmentModule_CardTypePickerFragment.CardTypePickerFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_CardTypePickerFragment {
  /**
   * Non-instantiable holder for abstract bindings.
   */
  private AuthenticatedFragmentModule_CardTypePickerFragment() {}

  /**
   * Adds the builder to the map under CardTypePickerFragment.class; a repeated key would fail
   * Dagger's duplicate-key check.
   */
  @Binds
  @IntoMap
  @ClassKey(CardTypePickerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CardTypePickerFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link CardTypePickerFragment}.
   */
  @FragmentScope
  @Subcomponent
  public interface CardTypePickerFragmentSubcomponent extends AndroidInjector<CardTypePickerFragment> {
    /**
     * Builds {@link CardTypePickerFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CardTypePickerFragment> {}
  }
}
