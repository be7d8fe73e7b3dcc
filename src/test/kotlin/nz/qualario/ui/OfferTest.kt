/*
 * Opens the offer page from Home's Featured tab or from Home's list and checks what it shows. It
 * also checks the backend state after each action by reading the member API with the stored token.
 * Helpers open an offer, read the JSON carried by the QR image in the redeem dialog, take the
 * on-device redeem path through that dialog's negative button, and drag the staff sheet's slider
 * with synthetic touch events. The tests cover display and sharing, saving and unsaving, redeeming
 * held and not-yet-held offers, parcelled fragment arguments, unavailable and offline offers, and
 * location-gated redemption at the merchant.
 */
package nz.qualario.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import nz.qualario.AppTestCase
import nz.qualario.R
import nz.qualario.model.Offer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The offer page and its tabs, saving an offer, and redeeming one. */
class OfferTest : AppTestCase() {

    /** From the signed-in home's Featured tab: the offer row with this text (its merchant, or its name when it has no discount). */
    private fun openFeatured(row: String) {
        // Returns only once "Redeem Offer" is shown, so the offer page is up before the test goes
        // on.
        signedIn()
        startApp()
        selectTab("Featured")
        tapRow(row)
        waitForText("Redeem Offer")
    }

    /**
     * Opens an offer by its row on the signed-in Home, without choosing a tab first.
     */
    private fun openSaved(name: String) {
        signedIn()
        startApp()
        tapRow(name)
        waitForText(name)
    }

    /** The offer definition as the backend gives it to the member. */
    private fun offerDefinition(id: String) = JSONObject(apiGet("v5/member/offer-definitions/$id", storedToken()).second)

    /**
     * single() fails unless exactly one shown ImageView has the qr_image id; its decoded text must
     * be a JSON object.
     */
    private fun qrOf(dialog: Dialog) =
            JSONObject(qrText(shownViews(dialog.window!!.decorView).filterIsInstance<ImageView>().single { it.id == R.id.qr_image }))

    @Test
    fun offerPageShowsTheOfferItsMerchantsItsTermsAndPhotos() {
        openFeatured("Ridge Street Bakery")
        waitForText("Available from 2 locations")
        // The whole text list goes in the failure message, so a missing entry shows what the
        // screen held.
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("50%", "Ridge Street Bakery", "Half price pastries", "Save")))
        scrollTo("Half price on any pastry after 2pm.")
        scrollTo("Valid now until 31/12/2030")

        tapText("Share")
        // The shared text combines the offer name and its merchant, and it is read from the intent
        // the Share tap started.
        assertEquals("Half price pastries from Ridge Street Bakery. Get this offer in the Perk App: https://perkapp.example/members/get-the-app",
                shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))

        selectTab("About")
        scrollTo("3 Ridge Street, Harbourside")
        scrollTo("04 555 0102")
        // "Available from 2 locations" opens the Map tab's list of the merchants it is redeemable at.
        shownList().scrollBy(0, -5000)
        tapText("Available from 2 locations")
        scrollTo("Harbour Bean Cafe")
        scrollTo("Ridge Street Bakery")
        selectTab("Photos")
        // The photo may be off screen: each failed check scrolls the list 100 px and returns
        // false, so waiting continues until an image_view is shown.
        waitUntil("the photo") { shownViews(shownList()).any { it.id == R.id.image_view } || shownList().let { it.scrollBy(0, 100); false } }

        tapText("Ridge Street Bakery")
        waitForText("Current balance is 5 points")
    }

    @Test
    fun savingBookmarksAndClaimsTheOfferShowsItInSavedOffersAndUnsavingRemovesIt() {
        openFeatured("Corner Page Books")
        tapText("Save")
        dialogWith("Offer Saved")
        waitForText("Saved")
        // Saving is checked on the backend too: the definition now carries a bookmark.
        val saved = offerDefinition("od2")
        assertFalse(saved.isNull("bookmark"))
        // A claimable offer none of which is held is claimed as well.
        assertEquals(1, saved.getInt("offersAvailable"))
        assertEquals("2", shownViews().filterIsInstance<android.widget.TextView>().single { it.id == R.id.redeem_count_text }.text)

        // Back leaves the offer page; reopening the offer from Home's list by its name also shows
        // it is now listed there.
        activity.onBackPressed()
        selectTab("Home")
        tapRow("20% off new releases")
        tapText("Saved")
        waitForText("Offer unsaved")
        waitForText("Save")
        // Unsaving clears the bookmark on the backend, not only the button's text.
        assertTrue(offerDefinition("od2").isNull("bookmark"))
    }

    @Test
    fun redeemingAHeldOfferShowsItsQrCodeAndClosingOpensMyActivity() {
        openSaved("\$5 off any breakfast")
        tapText("Redeem Offer")
        val qr = dialogWith("Select 'Tap to Scan' on Tablet")
        // The QR payload carries the member card number under "c" and the held offer's id under
        // "o".
        assertEquals(MEMBER_CARD, qrOf(qr).getString("c"))
        assertEquals("mo2", qrOf(qr).getString("o"))
        // The positive button closes the QR dialog and leads to My Activity.
        click((qr as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitForText("My Activity")
    }

    @Test
    fun aSavedOfferPageKeepsItsOfferThroughAParcelledState() {
        openSaved("\$5 off any breakfast")
        // Android parcels a fragment's arguments when it keeps its state.
        val parcel = Parcel.obtain()
        // Writing the fragment's arguments into a Parcel and reading them back plays the state
        // saving described in the comment above.
        allFragments().filterIsInstance<OfferFragment>().single().requireArguments().writeToParcel(parcel, 0)
        // Reading must start from the beginning; without resetting the position, nothing would be
        // read.
        parcel.setDataPosition(0)
        // The class loader is set so that getSerializable can resolve Offer while unparcelling.
        val restored = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = Offer::class.java.classLoader }
        // The bookmark survives the round trip along with the offer.
        assertEquals("b1", (restored.getSerializable("OFFER") as Offer).bookmark?.id)
    }

    @Test
    fun redeemingAnOfferNotYetHeldClaimsItForTheQrCode() {
        openFeatured("Two for one noodles")
        tapText("Redeem Offer")
        val qr = dialogWith("Select 'Tap to Scan' on Tablet")
        // After the redeem, the backend holds exactly one offer for od4, and that offer's id is
        // the one in the QR code.
        val claimed = JSONObject(apiGet("v5/member/offers?offerDefinitionId=od4", storedToken()).second).getJSONArray("data")
        assertEquals(1, claimed.length())
        assertEquals(claimed.getJSONObject(0).getString("id"), qrOf(qr).getString("o"))
    }

    @Test
    fun anOfferNoLongerAvailableSaysWhyAndCannotBeRedeemed() {
        openSaved("Winter soup special")
        val button = shownViews().filterIsInstance<Button>().single { it.id == R.id.redeem_button }
        // The button's text changes after the page loads, so the test polls for it.
        waitUntil("the reason") { button.text == "Expired" }
        assertFalse(button.isEnabled)
        assertTrue(screenTexts().contains("Expired"))
    }

    @Test
    fun offlineTheRedeemSaysSo() {
        openSaved("\$5 off any breakfast")
        // The backend stops after the page has loaded, so only the redeem request fails.
        backend.stop()
        tapText("Redeem Offer")
        waitForText("Can't connect to the internet. Please check your connection.")
        // No dialog is left showing: neither a QR dialog nor a progress dialog stays open after
        // the failure.
        assertNull(org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing })
    }

    /** Redeem Offer, then the QR dialog's Help: redeeming on the device, where it is. */
    private fun redeemOnTheDevice() {
        tapText("Redeem Offer")
        // The QR dialog's negative button is the Help path that redeems on the device.
        click((dialogWith("Select 'Tap to Scan' on Tablet") as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
    }

    /** Drags the sheet's slider from its start to the end of its track and lets go. */
    private fun slide(sheet: Dialog) {
        val slider = shownViews(sheet.window!!.decorView).single { it.id == R.id.slider_layout }
        // The drag starts 5 px in from the slider's left edge, halfway down its height.
        val x = 5f
        val y = slider.height / 2f
        val time = SystemClock.uptimeMillis()
        // DOWN, MOVE and UP share one down time, so they form a single gesture; MOVE and UP land a
        // full slider width to the right of the start.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x + slider.width, MotionEvent.ACTION_UP to x + slider.width)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at, y, 0))
        }
        // idle() lets the app act on the release before the result dialog is looked for.
        idle()
    }

    @Test
    fun atTheMerchantSlidingRedeemsTheOfferOnTheDeviceAndItsCountsChange() {
        // Permission and device location are set before the offer opens, so the on-device redeem
        // finds the member at the merchant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceLocation(-41.28405, 174.77605)
        openSaved("\$5 off any breakfast")
        redeemOnTheDevice()

        val sheet = dialogWith("Show this screen to staff")
        assertTrue(screenTexts(sheet.window!!.decorView).containsAll(listOf("\$5 off any breakfast", "Harbour Bean Cafe")))
        slide(sheet)
        val result = dialogWith("View my activity")
        assertTrue(screenTexts(result.window!!.decorView).containsAll(listOf("\$5 off any breakfast", "Harbour Bean Cafe")))

        val redeemed = offerDefinition("od1")
        // A redeemed offer leaves none available, and its reason code is read as the string "1".
        assertEquals(0, redeemed.getInt("offersAvailable"))
        assertEquals("1", redeemed.getString("offersAvailableReasonCode"))
        val button = shownViews().filterIsInstance<Button>().single { it.id == R.id.redeem_button }
        // The button's state follows the backend's change asynchronously, so the test polls for
        // it.
        waitUntil("the offer's new state") { button.text == "Redeemed" }
        assertFalse(button.isEnabled)

        click(shownViews(result.window!!.decorView).filterIsInstance<Button>().single { it.text == "View my activity" })
        // Clicking "View my activity" closes the result dialog before My Activity opens.
        assertFalse(result.isShowing)
        waitForText("My Activity")
        waitForText("Redeemed offer \$5 off any breakfast at ")
    }

    @Test
    fun withLocationOffOrAwayFromTheMerchantTheDeviceRedeemSaysWhyAndRedeemsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // 110 m from the merchant, with location switched off.
        deviceLocation(-41.2850, 174.7760)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(false)
        openSaved("\$5 off any breakfast")
        redeemOnTheDevice()

        // Play services asks to switch location on (request 1); the member declines.
        waitUntil("the location settings") { shadowOf(activity).lastIntentSenderRequest?.requestCode == 1 }
        // The result for request 1 is delivered directly, without pausing, and it is cancelled:
        // the member keeps location off.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_CANCELED, null)
        // The positive button dismisses the location dialog, and the same offer page stays open
        // for the retry.
        click((dialogWith("Goody requires your location services switched on") as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        shadowOf(locationManager).setLocationEnabled(true)
        // With location on, the retry reaches the distance check, and being away from the merchant
        // brings up the warning.
        redeemOnTheDevice()
        val warning = dialogWith("You need to be at Harbour Bean Cafe to redeem this offer.")
        // The warning's negative button opens a support page in the browser.
        click((warning as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://support.perkly.example/"))
        // Nothing was redeemed: the definition still has one offer available.
        assertEquals(1, offerDefinition("od1").getInt("offersAvailable"))
    }
}
