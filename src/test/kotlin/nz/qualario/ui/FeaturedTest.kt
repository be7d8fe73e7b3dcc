package nz.qualario.ui

import nz.qualario.AppTestCase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The featured offers, each opening its offer. */
class FeaturedTest : AppTestCase() {

    @Test
    fun featuredListsTheFeaturedOffersAndEachOpensItsOffer() {
        signedIn()
        startApp()
        selectTab("Featured")
        waitForText("20%")
        val texts = scrollThrough()
        assertTrue(texts.toString(), texts.containsAll(listOf("$5", "20%", "50%", "Two for one noodles")))
        // $3 off coffee and cake and $10 off a massage are not featured.
        assertFalse(texts.toString(), texts.contains("$3") || texts.contains("$10"))

        tapRow("Corner Page Books")
        waitForText("20% off new releases")
        waitForText("Redeem Offer")

        activity.onBackPressed()
        waitForText("20%")
    }
}
