/*
 * Robolectric tests of Settings. Each test changes a value in the app, waits until the backend's
 * own record, fetched with apiGet and the stored token, shows the change, and then checks the
 * rest. user reads the member as JSON. subscribed flattens the email sections into their settings
 * and, when given a merchant id, looks in that merchant's subSettings instead, so a key that is
 * missing or appears twice fails single(). The profile test also destroys and restarts the
 * activity to check that the saved values are read back.
 */
package nz.qualario.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import nz.qualario.AppTestCase
import nz.qualario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The member's profile and email subscriptions in Settings. */
class SettingsTest : AppTestCase() {

    private fun openSettings() {
        openFromDrawer("Settings")
        waitForText(MEMBER_EMAIL)
    }

    /** Taps a text setting, types into its dialog and confirms. */
    private fun editText(title: String, text: String) {
        tapRow(title)
        // The dialog is found by the row's title, and its edit_text field must exist, since !!
        // fails the test otherwise.
        val dialog = dialogWith(title) as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_text)!!.setText(text)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    private fun user() = JsonParser.parseString(apiGet("v5/member/users/current", storedToken()).second).asJsonObject

    /** The member's email subscriptions as the backend keeps them, by section and key. */
    private fun subscribed(key: String, merchantId: String? = null): Boolean {
        val settings = JsonParser.parseString(apiGet("v6/member/email-subscription/current", storedToken()).second)
                .asJsonObject["sections"].asJsonArray.flatMap { it.asJsonObject["settings"].asJsonArray }.map { it.asJsonObject }
        // For a merchant, its entry is matched by merchantId and its subSettings list is searched;
        // entries without a merchantId give null through ?. and are passed over.
        val scope = merchantId?.let { id -> settings.single { it["merchantId"]?.asString == id }["subSettings"].asJsonArray.map { it.asJsonObject } }
        return (scope ?: settings).single { it["key"].asString == key }["subscribed"].asBoolean
    }

    @Test
    fun profileEditsAreSavedAndShownAfterAReload() {
        signedIn()
        startApp()
        openSettings()

        editText("First Name", "Samantha")
        tapRow("Birthday")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so 6 is July, which is checked below as 20 Jul 1985.
        picker.updateDate(1985, 6, 20)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        tapRow("Gender")
        val genders = dialogWith("Male") as AlertDialog
        // Position 0 is expected to be Male, matching the male value the backend is then awaited
        // for.
        genders.listView.performItemClick(null, 0, 0)
        click(genders.getButton(DialogInterface.BUTTON_POSITIVE))
        // Only gender is awaited; the name and birthday are asserted once afterwards, so they must
        // already have reached the backend.
        waitUntil("the edits to reach the backend") { user()["gender"]?.asString == "male" }
        assertEquals("Samantha", user()["firstName"].asString)
        val birthday = java.time.Instant.parse(user()["birthday"].asString)
        // SimpleDateFormat uses the default time zone and locale, so the instant is expected to
        // format as the picked day with an English month name.
        assertEquals("20 Jul 1985", java.text.SimpleDateFormat("d MMM yyyy").format(java.util.Date.from(birthday)))

        // Destroying and restarting the activity makes Settings load the profile again instead of
        // showing the views that were edited.
        controller.pause().stop().destroy()
        startApp()
        openSettings()
        scrollTo("Samantha")
        scrollTo("20 Jul 1985")
        scrollTo("Male")
    }

    @Test
    fun anEditTheBackendRefusesIsRolledBackWithAMessage() {
        signedIn()
        startApp()
        openSettings()

        editText("Email", "not an email")
        // The backend refuses a value with no @, so the app shows its error and the old email
        // stays both on screen and in the backend.
        waitForText("Sorry something went wrong. Please try again.")
        assertTrue(screenTexts().contains(MEMBER_EMAIL))
        assertEquals(MEMBER_EMAIL, user()["email"].asString)
    }

    @Test
    fun emailSubscriptionsAreSavedAndDeleteAccountOpensItsPage() {
        signedIn()
        startApp()
        openSettings()

        tapRow("News and updates")
        // The tap turns newsletter off; offers, a different key, is expected to stay subscribed.
        waitUntil("the subscription to reach the backend") { !subscribed("newsletter") }
        assertTrue(subscribed("offers"))

        tapRow("Delete Account")
        // The row starts a VIEW intent for the deletion page instead of a screen in the app.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://account-deletion.example", page.dataString)
    }

    @Test
    fun aFollowedBusinessHasItsOwnEmailSwitches() {
        signedIn()
        startApp()
        openSettings()

        tapRow("Harbour Bean Cafe")
        waitForText("News")
        tapRow("News")
        // The switch is awaited for merchant m1; m2's merchant-news is expected to stay false, so
        // only one merchant changed.
        waitUntil("the sub-setting to reach the backend") { subscribed("merchant-news", "m1") }
        assertTrue(subscribed("merchant-offers", "m1"))
        assertEquals(false, subscribed("merchant-news", "m2"))
    }
}
