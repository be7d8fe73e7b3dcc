/*
 * Merchant list tab for search results. Dagger supplies the constructor dependencies and they are
 * passed on to FilteredMerchantTab unchanged, except that a new MemoryCache is created for each
 * instance. The cache is therefore never shared with another tab. The only override is the page
 * view name this tab reports.
 */
package nz.qualario.ui

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.cache.MemoryCache
import nz.qualario.injection.ForActivity
import nz.qualario.injection.Tag
import nz.qualario.location.LocationService
import nz.qualario.util.TrackingUtils

class SearchResultMerchantTab @Inject constructor(
        apiService: ApiService,
        @ForActivity context: Context,
        activity: Activity,
        dataService: DataService,
        fragment: Fragment,
        topFragmentManager: FragmentManager,
        locationService: LocationService,
        merchantHandlers: MerchantHandlers,
        @Tag tag: String
) : FilteredMerchantTab(apiService, context, activity,
        MemoryCache(), dataService, fragment,
        topFragmentManager, locationService, merchantHandlers, tag) {

    override fun trackScreen() {
        TrackingUtils.trackPageView("Search Result Merchant List")
    }
}
