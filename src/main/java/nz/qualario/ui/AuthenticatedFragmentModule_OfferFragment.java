/*
 * Maps OfferFragment.class to a builder whose subcomponent adds OfferFragment.Module, scoped
 * @FragmentScope per injected fragment.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

/**
 * @see AuthenticatedFragmentModule#offerFragment()
 */
@dagger.Module(subcomponents = AuthenticatedFragmentModule_OfferFragment.OfferFragmentSubcomponent.class)
public abstract class AuthenticatedFragmentModule_OfferFragment {
  /**
   * Exists only for its abstract bindings and is never instantiated.
   */
  private AuthenticatedFragmentModule_OfferFragment() {}

  /**
   * Builder used as the injector factory for OfferFragment; its class key must be unique in the
   * map.
   */
  @Binds
  @IntoMap
  @ClassKey(OfferFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OfferFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link OfferFragment}.
   */
  @FragmentScope
  @Subcomponent(modules = OfferFragment.Module.class)
  public interface OfferFragmentSubcomponent extends AndroidInjector<OfferFragment> {
    /**
     * Builds {@link OfferFragmentSubcomponent} instances.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OfferFragment> {}
  }
}
