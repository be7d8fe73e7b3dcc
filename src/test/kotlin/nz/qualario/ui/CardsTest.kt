package nz.qualario.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.client.android.Intents
import com.google.zxing.common.HybridBinarizer
import nz.qualario.AppTestCase
import nz.qualario.R
import nz.qualario.cache.CacheService
import nz.qualario.model.CardFormat
import nz.qualario.util.BarcodeMaker
import nz.qualario.util.FileCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowToast

/** The cards carousel on Home, adding, deleting and the scan help of third-party cards. */
class CardsTest : AppTestCase() {

    /** As on Android, decoding a file that is not there gives no bitmap (BarcodeMaker's cache relies on it). */
    @Before
    fun decodeNoImageFromNothing() {
        ShadowBitmapFactory.setAllowInvalidImageData(false)
    }

    @Test
    fun homeShowsThePhoneCardFirstThenThirdPartyCardsWithTheirBarcodes() {
        val carousel = homeWithLibraryCard()

        val phone = carousel.getChildAt(0)
        assertEquals(listOf(MEMBER_CARD, "QR_CODE"), read(phone))
        assertEquals("Goody", phone.findViewById<TextView>(R.id.card_name_text).text.toString())

        swipeTo(carousel, 1)
        val library = carousel.getChildAt(0)
        assertEquals(listOf(LIBRARY_CARD, "CODE_128"), read(library))
        assertEquals(listOf("Library", "2900 0001 2345 6"), screenTexts(library))
    }

    @Test
    fun storedCardsShowOnALaterStartWithoutTheBackend() {
        signedIn()
        startApp()
        carousel(cards = 1)
        waitUntil("the member's cards stored") { CacheService(context).getData<Any>("v4_card") != null }
        controller.pause().stop().destroy()

        backend.stop()
        startApp()
        assertEquals(listOf(MEMBER_CARD, "QR_CODE"), read(carousel(cards = 1).getChildAt(0)))
    }

    @Test
    fun scannedCardUnknownToTheBackendIsSavedAfterPickingItsType() {
        signedIn()
        startApp()
        carousel(cards = 1)
        scan("9400000000009", "EAN_13")

        waitForText("Add Card")
        tapRow("Countdown")
        assertEquals(listOf("Countdown", "9400 0000 0000 9"), formFields())
        click(waitForText("Done"))

        // Home is back with the new card selected.
        val carousel = carousel(cards = 2)
        waitUntil("the new card selected") { screenTexts(carousel) == listOf("Countdown", "9400 0000 0000 9") }
        assertTrue(menu().findItem(R.id.menu_delete).isVisible)
        assertEquals(activity.getString(R.string.app_name), title())
        assertEquals("Thanks, this card has been linked to your account", ShadowToast.getTextOfLatestToast())
        val saved = apiGet("v5/member/cards", storedToken()).second
        assertTrue(saved, saved.contains(Regex(""""cardNumber":"9400000000009","cardType":"c-countdown","cardName":"Countdown","cardFormat":"ean13"""")))
    }

    @Test
    fun addingACardRefusesAnotherMembersCardAnEmptyNumberAndWarnsOfAnUnusualFormat() {
        signedIn()
        startApp()
        carousel(cards = 1)

        scan(OTHER_MEMBERS_CARD, "CODE_128")
        waitForText("Sorry, this card has already been added by another member.")

        // AA cards are sixteen-digit CODE_128 barcodes: a QR code is added only when the member insists.
        scan("AA-123", "QR_CODE")
        tapRow("AA")
        val warning = dialogWith("The barcode scanned does not match the usual AA format.")
        assertEquals("Barcode Format", screenTexts(warning.window!!.decorView)[0])
        clickInDialog(warning, "Add Anyway")

        // The form's fields are filled in and read-only; emptied by other means, the number is refused.
        val number = shownViews().first { it.id == R.id.card_number_edit_text } as TextView
        number.text = ""
        click(waitForText("Done"))
        assertEquals("Enter a card number", (shownViews().first { it.id == R.id.card_number_til } as TextInputLayout).error)
        assertFalse(apiGet("v5/member/cards", storedToken()).second.contains("AA-123"))
    }

    @Test
    fun deletingAThirdPartyCardRemovesItFromHomeAndTheBackend() {
        val carousel = homeWithLibraryCard()
        assertFalse("no delete for the phone card", menu().findItem(R.id.menu_delete).isVisible)

        swipeTo(carousel, 1)
        chooseMenuItem(R.id.menu_delete)
        clickInDialog(dialogWith("Delete Library card?"), "Delete")

        waitForText("Card deleted")
        waitUntil("the phone card alone") { carouselOrNull()?.adapter?.itemCount == 1 }
        assertFalse(apiGet("v5/member/cards", storedToken()).second.contains(LIBRARY_CARD))
    }

    @Test
    fun scanHelpOpensForAThirdPartyCard() {
        val carousel = homeWithLibraryCard()
        assertFalse("no help for the phone card", menu().findItem(R.id.menu_help).isVisible)

        swipeTo(carousel, 1)
        chooseMenuItem(R.id.menu_help)
        val help = screenTexts(dialogWith("Scan Help").window!!.decorView)
        assertEquals("Scan Help", help[0])
        assertTrue(help[1], help[1].startsWith("If the barcode does not scan, ask the cashier to enter manually."))
    }

    @Test
    fun everyCardFormatDrawsABarcodeThatReadsBackAsItsNumber() {
        val samples = mapOf(CardFormat.CODE_128 to "2900000123456", CardFormat.CODE_39 to "CARD-39",
                CardFormat.CODE_93 to "CARD93", CardFormat.EAN_13 to "9400000000009", CardFormat.EAN_8 to "96385074",
                CardFormat.QR_CODE to "6400000000000017", CardFormat.ITF to "00012345678905")
        assertEquals(CardFormat.values().toSet(), samples.keys)
        val barcodeMaker = BarcodeMaker(FileCache(context))
        for ((format, number) in samples) {
            val drawn = barcodeMaker.getBarcode(number, format)!!
            assertEquals(listOf(number, format.barcodeFormat.name), read(drawn).let { listOf(it.text, it.barcodeFormat.name) })
            // The second call reads the file the first one stored.
            assertEquals(number, read(barcodeMaker.getBarcode(number, format)!!).text)
        }
        assertEquals(null, BarcodeMaker.createBarcode("not digits", CardFormat.EAN_13))
    }

    // ---- the member's side ----

    /** The carousel at the top of Home, once it holds that many cards. */
    private fun carousel(cards: Int): RecyclerView {
        waitUntil("$cards cards on Home") { carouselOrNull()?.adapter?.itemCount == cards && carouselOrNull()!!.childCount > 0 }
        return carouselOrNull()!!
    }

    private fun swipeTo(carousel: RecyclerView, position: Int) {
        carousel.scrollBy(carousel.width * position, 0)
        idle()
    }

    private fun menu() = (shownViews().first { it is Toolbar } as Toolbar).menu

    /** Picks an item of the toolbar's overflow menu, as a tap on it in the open menu does. */
    private fun chooseMenuItem(id: Int) {
        assertTrue(menu().findItem(id).isVisible)
        menu().performIdentifierAction(id, 0)
        idle()
    }

    /**
     * Adds a card the way the member does: Add card, with the camera allowed; the scanner answers
     * [text] as zxing's activity does (ScannerActivityTest runs the scanner itself).
     */
    private fun scan(text: String, format: String) {
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        click(waitForText("Add card"))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, started.intent.component!!.className)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, text).putExtra(Intents.Scan.RESULT_FORMAT, format))
        idle()
    }

    private fun formFields() = listOf(R.id.store_name_edit_text, R.id.card_number_edit_text)
            .map { id -> (shownViews().first { it.id == id } as TextView).text.toString() }

    private fun clickInDialog(dialog: Dialog, text: String) {
        click(shownViews(dialog.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == text })
    }

    /** The barcode a card shows, read back as a scanner reads it: its text and format. */
    private fun read(card: View): List<String> =
            read((card.findViewById<ImageView>(R.id.qr_image).drawable as BitmapDrawable).bitmap).let { listOf(it.text, it.barcodeFormat.name) }

    private fun read(bitmap: Bitmap): Result {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
    }

    // ---- the backend's side ----

    /** The member, who added a library card on another device of theirs, starts the app: Home shows both cards. */
    private fun homeWithLibraryCard(): RecyclerView {
        signedIn()
        assertTrue(memberApi("POST", "v5/member/cards", """{"cardType":"c-library","cardNumber":"$LIBRARY_CARD"}""").first < 300)
        startApp()
        return carousel(cards = 2)
    }

    companion object {
        const val LIBRARY_CARD = "2900000123456"
        const val OTHER_MEMBERS_CARD = "6400000000005555"
    }
}
