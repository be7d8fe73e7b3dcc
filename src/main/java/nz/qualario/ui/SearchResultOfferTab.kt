/*
 * Offer list tab for search results. It hands its injected dependencies and a new MemoryCache for
 * each instance to FilteredOfferTab, and it overrides only the page view name it reports.
 */
package nz.qualario.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import nz.qualario.api.ApiService
import nz.qualario.cache.MemoryCache
import nz.qualario.location.LocationService
import nz.qualario.util.TrackingUtils

class SearchResultOfferTab @Inject constructor(
        apiService: ApiService,
        fragment: Fragment,
        topFragmentManager: FragmentManager,
        locationService: LocationService
) : FilteredOfferTab(apiService, MemoryCache(), fragment, topFragmentManager, locationService) {

    override fun trackScreen() {
        TrackingUtils.trackPageView("Search Result Offer List")
    }
}
