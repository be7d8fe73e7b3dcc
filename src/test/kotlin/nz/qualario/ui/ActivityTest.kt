/*
 * Checks My activity against the stub backend. It covers the totals, the dated transaction
 * descriptions newest first with their business names and points, and that a row opens its
 * business. The second test restarts the backend on an enlarged seed so the list spans more than
 * one page. The descriptions are told apart from other texts by containing " on ".
 */
package nz.qualario.ui

import java.io.File
import nz.qualario.AppTestCase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** My activity, the member's transactions and points. */
class ActivityTest : AppTestCase() {

    @Test
    fun myActivityShowsTheMembersTotalsAndTransactionsNewestFirstEachOpeningItsBusiness() {
        signedIn()
        startApp()
        openFromDrawer("My activity")
        waitForText("My Activity")
        // Visits (scans), redemptions and businesses, from the member's balance and memberships.
        waitUntil("the totals") { screenTexts().take(4) == listOf("My Activity", "4", "2", "3") }

        // scrollThrough collects texts across the whole list, including rows off screen at first.
        val texts = scrollThrough()
        val descriptions = texts.filter { " on " in it }
        assertEquals(listOf(
                "Visited on 20/05/2025",
                "Received offer \$5 off any breakfast on 01/05/2025",
                "Redeemed offer \$3 off coffee and cake on 10/04/2025",
                "Received offer \$3 off coffee and cake on 05/04/2025",
                "Redeemed Free regular coffee on 01/04/2025",
                "Visited on 15/03/2025",
                "Visited on 01/03/2025",
                "Provided email on 01/03/2025",
                "Visited on 10/02/2025"), descriptions)
        assertTrue(texts.containsAll(listOf("Ridge Street Bakery", "Harbour Bean Cafe", "Corner Page Books", "5 points", "8 points")))

        tapRow("Corner Page Books")
        waitForText("Current balance is 8 points")
    }

    @Test
    fun laterPagesLoadAsTheListScrollsDown() {
        // A member with 30 more visits than the seed has: two pages and a bit.
        backend.stop()
        val seed = JSONObject(File(System.getProperty("stub.seed", "stubs/backend/seed.json")).readText())
        val transactions = seed.getJSONArray("transactions")
        // Thirty scan visits for u1 at m4, one per day and all earlier than every seed
        // transaction, so newest-first puts them last.
        for (day in 1..30) transactions.put(JSONObject().put("userId", "u1").put("merchantId", "m4").put("type", "tag")
                .put("source", "scan").put("points", 1).put("created", "2024-06-%02dT10:00:00Z".format(day)))
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        System.setProperty("stub.seed", file.path)
        try {
            startBackend()
        } finally {
            // Clearing the property in finally leaves later tests on the default seed even if
            // startBackend throws.
            System.clearProperty("stub.seed")
        }

        signedIn()
        startApp()
        openFromDrawer("My activity")
        waitForText("Visited on 20/05/2025")
        val descriptions = scrollThrough().filter { " on " in it }
        // 39 is the seed's 9 descriptions plus the 30 added visits. takeLast(30) then checks that
        // they came through in descending day order, day 30 first.
        assertEquals(39, descriptions.size)
        assertEquals((30 downTo 1).map { "Visited on %02d/06/2024".format(it) }, descriptions.takeLast(30))
    }
}
