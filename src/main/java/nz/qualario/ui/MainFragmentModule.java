/*
 * Lists the fragments under MainFragment that receive their own injectors. Each contributed
 * injector is backed by a @FragmentScope subcomponent. HomeFragment and NearbyFragment install
 * their nested Module classes, while the other three install none. MainFragment is also bound as
 * AppBarScrollable.
 */
package nz.qualario.ui;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;

import nz.qualario.injection.FragmentScope;

@dagger.Module
abstract class MainFragmentModule {

    @FragmentScope
    @ContributesAndroidInjector(modules = HomeFragment.Module.class)
    abstract HomeFragment homeFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract PremiumFragment premiumFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract FeaturedOfferListFragment featuredOfferListFragment();

    @FragmentScope
    @ContributesAndroidInjector(modules = NearbyFragment.Module.class)
    abstract NearbyFragment nearbyFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract SearchFragment searchFragment();

    /**
     * MainFragment must implement AppBarScrollable for this binding to compile. Requests for
     * AppBarScrollable in this graph receive the fragment itself.
     */
    @Binds
    abstract AppBarScrollable appBarScrollable(MainFragment fragment);

}
