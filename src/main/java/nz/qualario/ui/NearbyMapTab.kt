/*
 * Map tab of the nearby screen, which tracks its own "Nearby Map" page view.
 */
package nz.qualario.ui

import androidx.fragment.app.Fragment

import javax.inject.Inject

import nz.qualario.util.TrackingUtils

class NearbyMapTab @Inject constructor(fragment: Fragment) : FilteredMapTab(fragment) {
    override fun trackScreen() {
        TrackingUtils.trackPageView("Nearby Map")
    }
}
