/*
 * Walks the merchant page reached from My Businesses or from Featured. It covers the page's tabs,
 * unfollowing and following, the email opt-in, rewards and their QR, contact intents, the photo
 * gallery and the activity list. Most tests start with openMyBusiness, which leaves the tab bar on
 * screen so selectTab can reach the page's tabs. membership reads the backend directly, so follow
 * state is checked beyond what the screen shows.
 */
package nz.qualario.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import nz.qualario.AppTestCase
import nz.qualario.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The merchant page, its tabs, following, rewards, contacts and photos. */
class MerchantTest : AppTestCase() {

    /** From the signed-in home: My Businesses, then the business's row; the page's tab bar scrolled into view. */
    private fun openMyBusiness(name: String, status: String) {
        signedIn()
        startApp()
        selectTab("My Businesses")
        tapRow(name)
        waitForText(status)
        // The tab bar sits below the header inside the scrolling list, so it must be brought into
        // view before any selectTab call.
        scrollToTabs()
    }

    private fun scrollToTabs() {
        // Each miss scrolls the list 100 pixels and returns false, so waitUntil keeps retrying
        // until a TabLayout is among the shown views.
        waitUntil("the tab bar") { shownViews().any { it is TabLayout } || shownList().let { it.scrollBy(0, 100); false } }
    }

    /** The member's membership at the business, as the backend holds it. */
    private fun membership(merchantId: String): JSONObject? =
            JSONObject(apiGet("v5/member/merchants/$merchantId?include=membership", storedToken()).second).optJSONObject("membership")

    /** The texts of the list row holding this text. */
    private fun rowTexts(text: TextView): List<String> {
        var row: View = text
        // Climbs parents until the view whose parent is the shown list itself, which is the whole
        // row. Sibling texts in that row are read as well.
        while (row.parent !== shownList()) row = row.parent as View
        return screenTexts(row)
    }

    /** The About tab map's pin at this place. */
    private fun mapPin(at: LatLng): View {
        scrollTo("Map")
        var pin: View? = null
        waitUntil("the map's pin") {
            // A pin is a shown view in the list tagged with a Marker at exactly this position.
            // LatLng equality needs the same coordinates.
            pin = shownViews(shownList()).firstOrNull { (it.tag as? Marker)?.position == at }
            pin != null
        }
        return pin!!
    }

    /**
     * The cast to AlertDialog gives access to its buttons by DialogInterface constant, such as
     * BUTTON_POSITIVE.
     */
    private fun button(dialog: Dialog, which: Int) = click((dialog as AlertDialog).getButton(which))

    @Test
    fun merchantPageShowsTheBusinessWithItsRewardsOffersAndAboutFromTheBackend() {
        openMyBusiness("Harbour Bean Cafe", "Current balance is 15 points")
        assertTrue(screenTexts().containsAll(listOf("Cafes", "12 Wharf Street, Harbourside", "Subscribed")))

        // Rewards, cheapest first, each against the member's 15 points here.
        assertEquals("Reward Available", rowTexts(scrollTo("Free regular coffee"))[1])
        assertEquals("Reward Available", rowTexts(scrollTo("Free muffin"))[1])
        // The second text of each row is its status against the 15-point balance: two rewards are
        // within reach, Lunch for two is not.
        assertEquals("25 pts to go", rowTexts(scrollTo("Lunch for two"))[1])

        selectTab("Offers")
        scrollTo("\$3 off coffee and cake")
        scrollTo("\$5 off any breakfast")
        scrollTo("Half price pastries")

        selectTab("About")
        scrollTo("hello@harbourbean.example")
        // The week's hours, today's in bold.
        val today = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")[
                Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
        scrollTo("Saturday")
        // Day names are picked out as texts ending in "day", and exactly seven must be shown.
        val days = shownViews().filterIsInstance<TextView>().filter { it.text.toString().endsWith("day") }
        assertEquals(7, days.size)
        // Bold must match being today for every day, so the other six are also checked to be not
        // bold.
        days.forEach { assertEquals(it.text.toString(), it.text == today, it.typeface?.style == Typeface.BOLD) }
        assertTrue(screenTexts().containsAll(listOf("Friday", "7AM-5PM", "Saturday", "8AM-3PM")))
        // The map, pinned at the business.
        mapPin(LatLng(-41.2840, 174.7760))
    }

    @Test
    fun unfollowingKeepsTheMembershipUnsubscribedAndFollowingAgainNeedsNoNewOptIn() {
        openMyBusiness("Harbour Bean Cafe", "Current balance is 15 points")

        tapText("Subscribed")
        button(dialogWith("Are you sure to un-follow Harbour Bean Cafe?"), DialogInterface.BUTTON_POSITIVE)
        waitForText("Unsubscribed from Harbour Bean Cafe")
        // Unfollowing clears subscribed but keeps the membership with its emailAllowedAt. That
        // record is why following again below shows no opt-in dialog.
        assertFalse(membership("m1")!!.getBoolean("subscribed"))
        assertTrue(membership("m1")!!.has("emailAllowedAt"))
        tapText("Subscribe")

        // The email opt-in is on record, so no opt-in is asked for.
        dialogWith("Subscribed to Harbour Bean Cafe")
        waitForText("Subscribed")
        // The backend's membership must be subscribed again after the re-follow.
        assertTrue(membership("m1")!!.getBoolean("subscribed"))
    }

    @Test
    fun subscribingToANewBusinessAsksForTheEmailOptInEarnsItsPointsAndListsItInMyBusinesses() {
        signedIn()
        startApp()
        selectTab("Featured")
        tapRow("Two for one noodles")
        tapText("Riverside Noodle House")
        // No membership and no tagged visits: its offers, not rewards.
        waitForText("1 offer available")
        tapText("Subscribe")

        val optIn = dialogWith("Receive 5 points")
        assertTrue(screenTexts(optIn.window!!.decorView).any { it.contains("Subscribe to hear from Riverside Noodle House") })
        button(optIn, DialogInterface.BUTTON_NEGATIVE)
        // Declining the opt-in must leave no membership for m5 at all, not an unsubscribed one.
        assertNull(membership("m5"))

        tapText("Subscribe")
        button(dialogWith("Receive 5 points"), DialogInterface.BUTTON_POSITIVE)
        dialogWith("Earned 5 points")
        // Accepting earns the 5 points, which then show as the whole balance.
        waitForText("Current balance is 5 points")
        waitForText("Subscribed")
        assertTrue(membership("m5")!!.getBoolean("subscribed"))

        // Two Backs leave the merchant page and then the featured offer. Selecting Home and then
        // My Businesses shows the list with the newly followed business.
        activity.onBackPressed()
        activity.onBackPressed()
        idle()
        selectTab("Home")
        selectTab("My Businesses")
        scrollTo("Riverside Noodle House")
    }

    @Test
    fun aRewardWithinTheBalanceShowsItsQrForStaffWithScanHelpAndOneBeyondSaysThePointsToGo() {
        openMyBusiness("Harbour Bean Cafe", "Current balance is 15 points")
        tapRow("Lunch for two")
        // A reward beyond the balance shows the points still needed instead of opening a QR.
        waitForText("25 points to go")

        tapRow("Free muffin")
        val qr = dialogWith("Select 'Tap to Scan' on Tablet")
        val image = shownViews(qr.window!!.decorView).filterIsInstance<ImageView>().single { it.id == R.id.qr_image }
        // The QR encodes JSON with the member's card number under c and the reward's id under r.
        assertEquals("""{"c":"$MEMBER_CARD","r":"rw2"}""", qrText(image))

        button(qr, DialogInterface.BUTTON_NEGATIVE)
        tapText("Close")
        waitForText("Current balance is 15 points")
    }

    @Test
    fun callShareMapLikeEmailAndWebsiteHandTheirIntentsToAndroid() {
        openMyBusiness("Harbour Bean Cafe", "Current balance is 15 points")
        // Pops the next intent Robolectric recorded, so each assertion sees only the intent from
        // the tap just before it.
        fun started(): Intent = shadowOf(activity).nextStartedActivity

        tapText("Call")
        started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:04 555 0101", it.dataString) }
        tapText("Share")
        started().let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("Visit Harbour Bean Cafe at 12 Wharf Street, Harbourside with Perkbook", it.getStringExtra(Intent.EXTRA_TEXT))
        }
        tapText("Map")
        // The geo URI carries the coordinates to six decimals, with the business name in brackets
        // as the label.
        assertEquals("geo:0,0?q=-41.284000,174.776000(Harbour Bean Cafe)", started().dataString)
        tapText("Like")
        assertEquals("https://member.perkbook.example/like/harbourbean/u1", started().dataString)

        selectTab("About")
        click(scrollTo("hello@harbourbean.example"))
        started().let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("hello@harbourbean.example", it.data!!.schemeSpecificPart) }
        click(scrollTo("https://harbourbean.example"))
        assertEquals("https://harbourbean.example", started().dataString)
        // The About tab's map pin hands Android the same geo intent as the Map button.
        click(mapPin(LatLng(-41.2840, 174.7760)))
        assertEquals("geo:0,0?q=-41.284000,174.776000(Harbour Bean Cafe)", started().dataString)
    }

    @Test
    fun photoGalleryOpensAtTheTappedPhotoAndPagesThroughThem() {
        openMyBusiness("Harbour Bean Cafe", "Current balance is 15 points")
        selectTab("Photos")
        var photos = emptyList<ImageView>()
        waitUntil("the photos") {
            photos = shownViews(shownList()).filterIsInstance<ImageView>().filter { it.id == R.id.image_view }
            // Scrolling inside the condition brings rows into view until both photo images are
            // shown.
            photos.size == 2 || shownList().let { it.scrollBy(0, 100); false }
        }
        tapRow(photos[1])

        val pager = shownViews().filterIsInstance<ViewPager>().single()
        waitForText("Harbour Bean Cafe")
        // The shown page is the ImageFragment whose userVisibleHint is set, the flag the pager
        // gives its current page.
        fun shownPhoto() = pagerPages().single { it.userVisibleHint }.image.id
        // The gallery opens on index 1, the photo that was tapped. One arrow scroll left moves to
        // index 0, the cover.
        assertEquals(1, pager.currentItem)
        assertEquals("img-m1-counter", shownPhoto())
        pager.arrowScroll(View.FOCUS_LEFT)
        idle()
        assertEquals("img-m1-cover", shownPhoto())
    }

    /**
     * Starts from the activity's manager. Each level is the child managers of every fragment at
     * the level before, and the walk stops when a level has none, so gallery pages nested at any
     * depth are found.
     */
    private fun pagerPages(): List<ImageFragment> =
            generateSequence(listOf(activity.supportFragmentManager)) { managers ->
                managers.flatMap { it.fragments }.map { it.childFragmentManager }.takeIf { it.isNotEmpty() }
            }.flatten().flatMap { it.fragments }.filterIsInstance<ImageFragment>().toList()

    @Test
    fun activityTabListsTheMembersTransactionsAtTheBusinessNewestFirst() {
        openMyBusiness("Harbour Bean Cafe", "Current balance is 15 points")
        selectTab("Activity")
        scrollTo("Received offer")
        // Only this business's transactions are listed: the same newest-first descriptions as My
        // activity, with two of its visits absent.
        val rows = scrollThrough().filter { " on " in it }
        assertEquals(listOf(
                "Received offer \$5 off any breakfast on 01/05/2025",
                "Redeemed offer \$3 off coffee and cake on 10/04/2025",
                "Received offer \$3 off coffee and cake on 05/04/2025",
                "Redeemed Free regular coffee on 01/04/2025",
                "Visited on 15/03/2025",
                "Visited on 01/03/2025",
                "Provided email on 01/03/2025"), rows)
    }
}
