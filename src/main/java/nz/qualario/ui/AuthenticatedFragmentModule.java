/*
 * Supplies the fragments shown inside AuthenticatedFragment with injectors, and gives all of them
 * that fragment's child FragmentManager as topFragmentManager. Every contributed fragment except
 * MainFragment gets a @FragmentScope subcomponent. MerchantFragment, OfferFragment and
 * SearchResultFragment also get their own modules.
 */
package nz.qualario.ui;

import androidx.fragment.app.FragmentManager;

import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

import nz.qualario.injection.FragmentScope;
import nz.qualario.injection.SecurityScope;

/**
 * A module that defines dependencies required by the children of {@link AuthenticatedFragment}.
 */
@dagger.Module
abstract class AuthenticatedFragmentModule {
    @SecurityScope
    @Provides
    static FragmentManager topFragmentManager(AuthenticatedFragment fragment) {
        return fragment.getChildFragmentManager();
    }

    @ContributesAndroidInjector
    abstract MainFragment mainFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract AboutFragment aboutFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract CardFragment cardFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract CardTypePickerFragment cardTypePickerFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract FilteredResultFragment filteredResultFragment();

    /**
     * MerchantFragment.Module's bindings exist only inside the MerchantFragment subcomponent.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = MerchantFragment.Module.class)
    abstract MerchantFragment merchantFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract MerchantMapFragment merchantMapFragment();

    /**
     * OfferFragment.Module is added to this fragment's subcomponent only.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = OfferFragment.Module.class)
    abstract OfferFragment offerFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract RatingFragment ratingFragment();

    /**
     * SearchResultFragment.Module is visible only to SearchResultFragment's injector.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = SearchResultFragment.Module.class)
    abstract SearchResultFragment searchResultFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract SettingsFragment settingsFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract SubSettingsFragment subSettingsFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract TransactionsFragment transactionsFragment();
}
