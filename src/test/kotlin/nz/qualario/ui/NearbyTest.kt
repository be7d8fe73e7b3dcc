/*
 * Drives the signed-in app's Nearby screen under Robolectric. It checks that offers and businesses
 * are ordered by distance from a fixed device location, and it covers the two ways that location
 * can be unavailable. Each test sets permission and location state on the Robolectric shadows
 * before starting the app and tapping Nearby, so the screen meets that state when it opens.
 * Permission answers go back through the activity's result dispatch, as the system sends them.
 * Returns from a settings screen are played by pausing and resuming the activity controller, or by
 * handing back an activity result.
 */
package nz.qualario.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import nz.qualario.AppTestCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Nearby offers and businesses, and location access: the permission panel and location switched off. */
class NearbyTest : AppTestCase() {

    /**
     * Names from the backend's test data; screen texts are filtered by these lists so that only
     * merchants or offers are compared, in the order shown.
     */
    private val merchants = listOf("Corner Page Books", "Harbour Bean Cafe", "Ridge Street Bakery",
            "Riverside Noodle House", "Still Water Day Spa")
    private val offers = listOf("\$5 off any breakfast", "20% off new releases", "\$3 off coffee and cake",
            "Two for one noodles", "\$10 off a massage", "Winter soup special", "Half price pastries")

    @Test
    fun nearbyListsTheClosestOffersAndBusinessesFirst() {
        signedIn()
        // Granted before the app starts, so opening Nearby needs no permission request.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceLocation(-41.2152, 174.9046)
        startApp()
        tapText("Nearby")

        // Offers and businesses from the nearest on, each with its distance from here.
        waitForText("Two for one noodles")
        // Filtering keeps the on-screen order and drops headers and other texts; take(2) checks
        // only the two nearest offers.
        assertEquals(listOf("Two for one noodles", "\$10 off a massage"), screenTexts().filter { it in offers }.take(2))
        tapText("Businesses")
        // Waiting for a business's distance line shows the Businesses tab has loaded before its
        // order is read.
        waitForText("13.2 Km • 12 Wharf Street, Harbourside")
        assertEquals(listOf("Riverside Noodle House", "Harbour Bean Cafe"), screenTexts().filter { it in merchants }.take(2))
        // One distance in metres and one in kilometres appear, so both forms of the distance line
        // are checked.
        assertTrue(screenTexts().contains("40 m • 140 River Road, Riverbend"))
    }

    @Test
    fun withoutPermissionThePanelAsksUntilGrantedThenTheListLoads() {
        // No permission is granted here, so opening Nearby makes the app request it.
        signedIn()
        deviceLocation(-41.2152, 174.9046)
        startApp()
        tapText("Nearby")

        // Asked once by itself; the member says no, and Android would explain next time.
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(permission))
        // Set before the denial is delivered, so the app reads the rationale flag when it handles
        // the result.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        answerPermissionRequest(PackageManager.PERMISSION_DENIED)
        waitForText("We just want to access your location")

        // "Allow" asks again; this time the member says no for good.
        val first = shadowOf(activity).lastRequestedPermission
        click(waitForText("Allow"))
        // Comparing by identity proves that "Allow" issued a fresh request rather than leaving the
        // earlier one as the last.
        assertTrue(shadowOf(activity).lastRequestedPermission !== first)
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(permission, false)
        answerPermissionRequest(PackageManager.PERMISSION_DENIED)
        waitForText("you must allow Goody permission to access your location")

        // "Open Settings" opens the app's settings, where the member allows it.
        click(waitForText("Open Settings"))
        // Takes the intent that the "Open Settings" click started.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${context.packageName}", settings.dataString)
        // The grant happens between pause and resume, as when the member returns from Settings;
        // the list loading afterwards shows the screen checks permission again on resume.
        controller.pause()
        shadowOf(context as Application).grantPermissions(permission)
        controller.resume()
        waitForText("Two for one noodles")
    }

    /** Android's answer to the app's last permission request, handed back as the system does. */
    private fun answerPermissionRequest(result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        // The result intent has the shape the permission result handling reads: the names asked
        // for, and one result per name, all set to the given value.
        val answer = Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { result })
        // This who-string routes the result to the permission callback rather than
        // onActivityResult; idle() runs the main looper so the app has reacted before the caller
        // checks the screen.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer)
        idle()
    }

    @Test
    fun withLocationSwitchedOffTheScreenSaysSoUntilItIsOn() {
        signedIn()
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceLocation(-41.2152, 174.9046)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Permission is granted and location is off, so it is the location check, not the
        // permission, that stops the list.
        shadowOf(locationManager).setLocationEnabled(false)
        startApp()
        tapText("Nearby")

        // Play services' answer: the location settings, for request code 1; the member declines.
        waitUntil("the location settings") { shadowOf(activity).lastIntentSenderRequest != null }
        val declined = shadowOf(activity).lastIntentSenderRequest
        assertEquals(1, declined.requestCode)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        controller.pause()
        // A cancelled result for request 1 is the member declining; it is delivered between pause
        // and resume, as a return from another activity would be.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_CANCELED, null)
        controller.resume()
        waitForText("Sorry your offers cannot be retrieved")
        // The same request object after resume means coming back did not raise the location
        // request again.
        assertSame("not asked again on return", declined, shadowOf(activity).lastIntentSenderRequest)

        // Back on Nearby later, asked again; this time the member switches location on.
        tapText("Home")
        // Leaving for Home and opening Nearby again makes the screen check location once more.
        tapText("Nearby")
        waitUntil("the location settings again") { shadowOf(activity).lastIntentSenderRequest !== declined }
        // Location is switched on before RESULT_OK is delivered, so the check after the result
        // finds it enabled and the list loads.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null)
        waitForText("Two for one noodles")
    }
}
