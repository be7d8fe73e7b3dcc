/*
 * Registers RatingFragment's subcomponent builder, keyed by class, so each injection builds a
 * fresh @FragmentScope subcomponent.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * @see AuthenticatedFragmentModule#ratingFragment()
 */
@dagger.Module(subcomponents = AuthenticatedFragmentModule_RatingFragment.RatingFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_RatingFragment {
  /**
   * Only abstract bindings live here, so the class is never constructed.
   */
  private AuthenticatedFragmentModule_RatingFragment() {}

  /**
   * The builder is the factory for this entry; the same ClassKey bound twice would be a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(RatingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RatingFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link RatingFragment}.
   */
  @FragmentScope
  @Subcomponent
  public interface RatingFragmentSubcomponent extends AndroidInjector<RatingFragment> {
    /**
     * Builds {@link RatingFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RatingFragment> {}
  }
}
