/*
 * Grants fine location, sets a device position and opens Nearby's Map tab. It checks the merchant
 * markers, that the camera frames them, and that a marker's info window opens the merchant.
 * Markers are found as ImageViews tagged with their Marker, which is how their positions and
 * screen points are read back.
 */
package nz.qualario.ui

import android.Manifest
import android.app.Application
import android.widget.ImageView
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import nz.qualario.AppTestCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The merchant map, on Nearby's Map tab. */
class MerchantMapTest : AppTestCase() {

    @Test
    fun mapShowsTheMerchantsAroundMeAndAnInfoWindowOpensTheMerchant() {
        signedIn()
        // Permission and location are set before startApp, so Nearby can place the member when it
        // first loads.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceLocation(-41.2846, 174.7766)
        startApp()
        tapText("Nearby")
        waitForText("Harbour Bean Cafe")
        tapText("Map")

        // One marker per merchant shown on maps, the camera fitted to them.
        var markers = emptyList<ImageView>()
        waitUntil("the markers") {
            markers = shownViews().filterIsInstance<ImageView>().filter { it.tag is Marker }
            // Four markers, one for each of the four positions asserted below.
            markers.size == 4
        }
        val harbourBeanCafe = LatLng(-41.284, 174.776)
        assertEquals(setOf(harbourBeanCafe, LatLng(-41.2875, 174.779), LatLng(-41.3, 174.76), LatLng(-41.215, 174.905)),
                markers.map { (it.tag as Marker).position }.toSet())
        val map = markers[0].parent as MapView
        // A marker's anchor is taken at its bottom centre: translationX plus half its width, and
        // translationY plus its full height.
        val points = markers.map { (it.translationX + it.width / 2f) to (it.translationY + it.height) }
        assertTrue(points.all { (x, y) -> x in 0f..map.width.toFloat() && y in 0f..map.height.toFloat() })
        // The framing check asks for a spread of more than half the map's width or height, which a
        // camera zoomed out far past the markers would not give.
        assertTrue(points.maxOf { it.first } - points.minOf { it.first } > map.width / 2 ||
                points.maxOf { it.second } - points.minOf { it.second } > map.height / 2)

        // A marker's info window, filled in again with the merchant's details; a tap on it opens the merchant.
        click(markers.first { (it.tag as Marker).position == harbourBeanCafe })
        waitForText("12 Wharf Street, Harbourside")
        waitForText("15 points")
        tapText("Harbour Bean Cafe")
        waitForText("Current balance is 15 points")
    }
}
