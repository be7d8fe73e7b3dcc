package nz.qualario.ui

import com.google.gson.JsonParser
import nz.qualario.AppTestCase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The "Premium" tab's opt-in for updates. */
class PremiumTest : AppTestCase() {

    private val subscribeButton = "Subscribe to updates"

    private fun openPremium() {
        waitForText("Saved Offers")
        selectTab("Premium")
        // The button answers only once the screen has the member's data.
        waitUntil("the member's data") {
            allFragments().filterIsInstance<PremiumFragment>().any { runCatching { it.user }.isSuccess }
        }
        // The member comes from the cache first, then from the backend: let the backend's copy land
        // too, so it cannot overwrite the answer to the tap.
        val settled = System.currentTimeMillis() + 1000
        waitUntil("the backend's copy") { System.currentTimeMillis() > settled }
    }

    private fun subscribedOnTheBackend() =
            JsonParser.parseString(apiGet("v5/member/users/current", storedToken()).second).asJsonObject["subscribed"].asBoolean

    @Test
    fun subscribingIsSavedAndTheButtonGoesForGood() {
        signedIn()
        startApp()
        openPremium()

        tapText(subscribeButton)
        dialogWith("Thanks, we'll keep you up to date!")
        waitUntil("the button to go") { !screenTexts().contains(subscribeButton) }
        assertTrue(subscribedOnTheBackend())

        controller.pause().stop().destroy()
        startApp()
        openPremium()
        waitUntil("no button") { !screenTexts().contains(subscribeButton) }
    }

    @Test
    fun aMemberSubscribedElsewhereConfirmsOnThisDevice() {
        signedIn()
        memberApi("PATCH", "v5/member/users/current", """[{"op":"replace","path":"/subscribed","value":true}]""")
        startApp()
        openPremium()

        tapText(subscribeButton)
        dialogWith("Thanks, we'll keep you up to date!")
        waitUntil("the button to go") { !screenTexts().contains(subscribeButton) }
        assertTrue(subscribedOnTheBackend())
    }

    @Test
    fun aSubscribeThatFailsClosesItsProgressAndKeepsTheButton() {
        signedIn()
        startApp()
        openPremium()

        // The device goes offline.
        backend.stop()
        tapText(subscribeButton)
        waitUntil("the progress to close") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        assertTrue(screenTexts().contains(subscribeButton))
    }
}
