/*
 * Drives the About screen in the signed-in app under Robolectric. It checks that each help and
 * contact entry hands Android an intent instead of acting itself, that the walkthrough can be
 * replayed and skipped, and that the licence list includes libraries the app is built with. Both
 * tests reach About through openAbout first.
 */
package nz.qualario.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import nz.qualario.AppTestCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** About, with its help and contact entries, the walkthrough again, and the licences. */
class AboutTest : AppTestCase() {

    /**
     * Signing in before startApp makes Home come up rather than sign-in. Waiting on each screen's
     * text keeps the drawer tap and later taps from landing too early.
     */
    private fun openAbout() {
        signedIn()
        startApp()
        waitForText("Saved Offers")
        openFromDrawer("About")
        waitForText("Version 4.10")
    }

    /** Taps the entry and returns the intent it hands to Android. */
    private fun intentOf(entry: String): Intent {
        tapText(entry)
        // Robolectric's nextStartedActivity removes the intent it returns, so each call sees only
        // the intent from the entry just tapped.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aboutHandsHelpAndContactToAndroidAndShowsTheWalkthroughAgain() {
        openAbout()

        val email = intentOf("Email support")
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)
        assertEquals("team@company.example", email.data!!.schemeSpecificPart)
        assertEquals("market://details?id=nz.qualario", intentOf("Rate the app").dataString)
        assertEquals("https://www.company.example/privacy-policy", intentOf("Privacy policy").dataString)
        assertEquals("https://www.company.example/terms-and-conditions", intentOf("Terms and conditions").dataString)

        tapText("What's new")
        waitForText("Welcome")
        tapText("Skip")
        waitForText("Version 4.10")
    }

    @Test
    fun licencesListTheLibraries() {
        openAbout()

        tapText("Licences")
        waitForText("AboutLibraries")
        // The libraries the app is built with are found and listed too.
        val list = shownViews().filterIsInstance<RecyclerView>().single()
        // Each check that misses Picasso scrolls half the list's height, bringing rows that are
        // not yet bound into view for the next check.
        waitUntil("Picasso in the list") { ("Picasso" in screenTexts(list)).also { if (!it) list.scrollBy(0, list.height / 2) } }
        assertTrue(screenTexts(list).contains("Square"))
    }
}
