/*
 * Search result map tab that reuses FilteredMapTab and only supplies its own page view name.
 */
package nz.qualario.ui

import androidx.fragment.app.Fragment

import javax.inject.Inject

import nz.qualario.util.TrackingUtils

class SearchResultMapTab @Inject constructor(fragment: Fragment) : FilteredMapTab(fragment) {

    override fun trackScreen() {
        TrackingUtils.trackPageView("Search Result Map")
    }
}
