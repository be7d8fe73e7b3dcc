/*
 * Adds the injector factory for FeaturedOfferListFragment to the class-keyed map by binding the
 * nested subcomponent's Builder as an AndroidInjector.Factory. The subcomponent is @FragmentScope
 * and installs no modules, so it can only use bindings inherited from its parent graph.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import nz.qualario.injection.FragmentScope;

@dagger.Module(subcomponents = MainFragmentModule_FeaturedOfferListFragment.FeaturedOfferListFragmentSubcomponent.class)
public abstract class MainFragmentModule_FeaturedOfferListFragment {
  /**
   * Holds bindings only and is never instantiated.
   */
  private MainFragmentModule_FeaturedOfferListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FeaturedOfferListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FeaturedOfferListFragmentSubcomponent.Builder builder);

  @Subcomponent
  @FragmentScope
  public interface FeaturedOfferListFragmentSubcomponent extends AndroidInjector<FeaturedOfferListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FeaturedOfferListFragment> {}
  }
}
