/*
 * Supplies the nearby-merchant variant of FilteredMerchantTab: every injected dependency is passed
 * unchanged, in the same order, to the parent constructor. The only behaviour this class adds is
 * reporting a page view under its own page name when the screen is tracked.
 */
package nz.qualario.ui

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.cache.NearbyMerchantCache
import nz.qualario.injection.ForActivity
import nz.qualario.injection.Tag
import nz.qualario.location.LocationService
import nz.qualario.util.TrackingUtils

class NearbyMerchantTab @Inject constructor(
    apiService: ApiService,
    @ForActivity context: Context,
    activity: Activity,
    nearbyMerchantCache: NearbyMerchantCache,
    dataService: DataService,
    fragment: Fragment,
    topFragmentManager: FragmentManager,
    locationService: LocationService,
    merchantHandlers: MerchantHandlers,
    @Tag tag: String) :
    FilteredMerchantTab(
        apiService,
        context,
        activity,
        nearbyMerchantCache,
        dataService,
        fragment,
        topFragmentManager,
        locationService,
        merchantHandlers,
        tag) {

    /**
     * Overrides the parent's screen tracking so this tab reports under the nearby merchant list
     * page name rather than any other filtered list.
     */
    override fun trackScreen() {
        TrackingUtils.trackPageView("Nearby Merchant List")
    }
}
