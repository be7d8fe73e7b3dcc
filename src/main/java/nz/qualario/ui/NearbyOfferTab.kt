/*
 * Specialises FilteredOfferTab for nearby offers by handing it a NearbyOfferCache together with
 * the other injected dependencies. It reports its own page name when the screen is tracked.
 */
package nz.qualario.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import nz.qualario.api.ApiService
import nz.qualario.cache.NearbyOfferCache
import nz.qualario.location.LocationService
import nz.qualario.util.TrackingUtils

class NearbyOfferTab @Inject constructor(
    apiService: ApiService,
    offerCache: NearbyOfferCache,
    fragment: Fragment,
    topFragmentManager: FragmentManager,
    locationService: LocationService) :
    FilteredOfferTab(
        apiService,
        offerCache,
        fragment,
        topFragmentManager,
        locationService) {

    override fun trackScreen() {
        TrackingUtils.trackPageView("Nearby Offer List")
    }
}
