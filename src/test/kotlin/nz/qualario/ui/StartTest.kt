/*
 * Robolectric tests of the first screens: a fresh start shows the walkthrough once and then the
 * sign-in screen, a stored token leads to the home, and back first pops a screen and then moves
 * the task to the back instead of finishing the activity. The restart uses the controller's pause,
 * stop and destroy, followed by startApp.
 */
package nz.qualario.ui

import nz.qualario.AppTestCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The start, the first-run walkthrough, and where a stored token leads. */
class StartTest : AppTestCase() {

    @Test
    fun firstStartShowsTheWalkthroughOnceThenTheSignInScreen() {
        startApp()
        assertTrue(screenTexts().contains("Welcome"))

        click(waitForText("Skip"))
        waitForText("Continue with email")
        // The sign-in screen is counted, so a second copy stacked after Skip would fail the test.
        assertEquals("one sign-in screen", 1, screenTexts().count { it == "Continue with email" })

        controller.pause().stop().destroy()
        startApp()
        assertFalse(screenTexts().contains("Welcome"))
        assertTrue(screenTexts().contains("Continue with email"))
    }

    @Test
    fun storedTokenOpensTheSignedInHomeWithTheMembersData() {
        signedIn()
        startApp()
        waitForText("Harbour Bean Cafe")
        assertTrue(screenTexts().containsAll(listOf("Saved Offers", "My Businesses")))
    }

    @Test
    fun backPopsScreensThenLeavesTheAppFromTheRoot() {
        welcomeSeen()
        startApp()
        tapText("Continue with email")
        waitForText("Use my Google account")

        activity.onBackPressed()
        idle()
        assertTrue(screenTexts().contains("Continue with email"))
        assertFalse(shadowOf(activity).isTaskMovedToBack)

        activity.onBackPressed()
        idle()
        assertTrue(shadowOf(activity).isTaskMovedToBack)
        // The activity stays alive; only its task is moved to the background.
        assertFalse(activity.isFinishing)
    }
}
