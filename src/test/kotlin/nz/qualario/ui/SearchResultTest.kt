/*
 * Robolectric tests that go from the Search tab to a result screen and check its Offers,
 * Businesses and Map tabs against the merchants the backend holds. Two tests start near Riverside
 * Noodle House with fine location granted, so nearest-first order and the map markers can be
 * checked. The region test picks a region in the dialog instead and asserts that no permission was
 * ever requested. Markers are read from the shown image views whose tag is a Marker.
 */
package nz.qualario.ui

import android.Manifest
import android.app.Application
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import nz.qualario.AppTestCase
import nz.qualario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Search results (offers, businesses, map) for a category, a region or a text. */
class SearchResultTest : AppTestCase() {

    /**
     * Marker position expected for Riverside Noodle House; the device location set below is about
     * 40 m from it (0.0002 degrees of latitude and 0.0004 of longitude).
     */
    private val riversideNoodleHouse = LatLng(-41.215, 174.905)
    /**
     * Used to pick the business rows out of all screen texts while keeping their screen order.
     */
    private val merchants = listOf("Corner Page Books", "Harbour Bean Cafe", "Ridge Street Bakery",
            "Riverside Noodle House", "Still Water Day Spa")

    /**
     * The condition reassigns markers each time it is evaluated, so the list returned is the one
     * from the evaluation that matched count.
     */
    private fun markers(count: Int): List<LatLng> {
        var markers = emptyList<LatLng>()
        waitUntil("$count markers") {
            markers = shownViews().filterIsInstance<ImageView>().mapNotNull { (it.tag as? Marker)?.position }
            markers.size == count
        }
        return markers
    }

    private fun signedInNearRiversideNoodleHouse() {
        signedIn()
        // Location is granted and the device position set before the app starts, so the search can
        // use it without a permission prompt.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceLocation(-41.2152, 174.9046)
        startApp()
        tapText("Search")
    }

    @Test
    fun categoryResultsShowItsOffersBusinessesAndMapNearestFirst() {
        signedInNearRiversideNoodleHouse()
        tapText("Food & Dining")

        waitForText("Two for one noodles")
        assertEquals("Food & Dining", activity.title)
        tapText("Businesses")
        waitForText("Ridge Street Bakery")
        // Only merchant names are kept, so the comparison checks the order of the business rows:
        // the nearer Riverside Noodle House comes first.
        assertEquals(listOf("Riverside Noodle House", "Ridge Street Bakery"), screenTexts().filter { it in merchants })
        tapText("Map")
        // Compared as a set, because the test checks which markers are shown, not their order.
        assertEquals(setOf(riversideNoodleHouse, LatLng(-41.2875, 174.779)), markers(2).toSet())
    }

    @Test
    fun aChosenRegionNeedsNoLocation() {
        signedIn()
        startApp()
        tapText("Search")
        waitForText("Cafes")
        click(shownViews().first { it.id == R.id.region_name_text })
        // The region list is a dialog, so the test waits until the latest dialog is showing before
        // reading its list view.
        waitUntil("the regions") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val regions = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Row 1 is clicked by adapter position; SearchTest shows the list as Nearby then
        // Harbourside, which matches the Harbourside check below.
        regions.performItemClick(regions.getChildAt(1), 1, 1)
        idle()
        tapText("Cafes")

        waitForText("Harbour Bean Cafe")
        // No permission request is recorded, because a chosen region replaces the device location.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertTrue(screenTexts().contains("Harbourside"))
    }

    @Test
    fun textResultsMapTheMerchantsOfMatchingOffersAndSayWhenNothingMatches() {
        signedInNearRiversideNoodleHouse()
        waitForText("Cafes")
        search("noodles")
        waitForText("Two for one noodles")
        tapText("Businesses")
        waitForText("No businesses.")
        // No business is named so, but the offer's nearest business is on the map.
        tapText("Map")
        assertEquals(listOf(riversideNoodleHouse), markers(1))

        search("zzz")
        // A query with no matches is reported by a toast.
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "No search results" }
    }

    private fun search(text: String) {
        // The last SearchView among the shown views is used; clearing isIconified expands it, and
        // setQuery with submit true runs the search.
        val searchView = shownViews().filterIsInstance<SearchView>().last()
        searchView.isIconified = false
        searchView.setQuery(text, true)
        idle()
    }
}
