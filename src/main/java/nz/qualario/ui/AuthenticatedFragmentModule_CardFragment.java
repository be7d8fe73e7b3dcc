/*
 * Maps CardFragment.class to its subcomponent builder, so each CardFragment injection creates its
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
 * @see AuthenticatedFragmentModule#cardFragment()
 */
@dagger.Module(subcomponents = AuthenticatedFragmentModule_CardFragment.CardFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_CardFragment {
  /**
   * Only abstract bindings live here; no instance is needed.
   */
  private AuthenticatedFragmentModule_CardFragment() {}

  /**
   * Builder bound as AndroidInjector.Factory; the ClassKey must appear only once in the map.
   */
  @Binds
  @IntoMap
  @ClassKey(CardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CardFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link CardFragment}.
   */
  @FragmentScope
  @Subcomponent
  public interface CardFragmentSubcomponent extends AndroidInjector<CardFragment> {
    /**
     * Builds {@link CardFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CardFragment> {}
  }
}
