/*
 * Walks email sign-up from the welcome screen: the email step, the basic details form, then the
 * birthday and gender step. Afterwards it reads the stored member back from the API to check what
 * was saved. Helpers fill the details form with valid defaults, wait for and set the birthday
 * through its date picker, and press Finish to find which view starts an animation when the step
 * is incomplete.
 */
package nz.qualario.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import nz.qualario.AppTestCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Registering a new member, then the birthday and gender. */
class RegisterTest : AppTestCase() {

    /**
     * Returns once the sign-up form, with its "By signing up" text, is shown.
     */
    private fun registrationFor(email: String) {
        welcomeSeen()
        startApp()
        tapText("Continue with email")
        typeInto("Email", email)
        tapText("Continue")
        waitForText("By signing up")
    }

    /**
     * The defaults are valid, so a test overrides one field at a time to provoke one error.
     */
    private fun basicDetails(password: String = "Fresh123", lastName: String = "Newby") {
        typeInto("First name", "Nina")
        typeInto("Last name", lastName)
        typeInto("Password", password)
        tapText("Continue")
    }

    private fun birthdayField(): EditText {
        // The lambda both looks the field up and records it, so the field found by the passing
        // check is the one returned.
        var field: EditText? = null
        waitUntil("the birthday field") {
            field = shownViews().filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == "Birthday" }
            field != null
        }
        return field!!
    }

    private fun pickBirthday(year: Int, month: Int, day: Int) {
        click(birthdayField())
        // The click on the field opened a date picker, which is the latest dialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month is zero-based, as in DatePicker, so 4 means May; the tests check for
        // "1985-05-".
        picker.updateDate(year, month, day)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** Taps Finish: the view that shakes (its animation ends soon after). */
    private fun finishShakes(): View? {
        waitForText("Finish")
        // Clicking the button view directly avoids matching other texts that read "Finish".
        shownViews().filterIsInstance<Button>().single { it.text.toString() == "Finish" }.performClick()
        // Taken before idle(), because the shake animation ends soon after and clears the view's
        // animation.
        val shaking = shownViews().firstOrNull { it.animation != null }
        idle()
        return shaking
    }

    @Test
    fun newMemberRegistersAndSavesBirthdayAndGender() {
        registrationFor("nina.newby@example.com")
        basicDetails()
        pickBirthday(1985, 4, 20)
        tapText("Female")
        tapText("Finish")

        waitForText("My Businesses")
        val user = apiGet("v5/member/users/current", storedToken()).second
        assertTrue(user, user.contains("\"email\":\"nina.newby@example.com\"") && user.contains("\"firstName\":\"Nina\""))
        // The birthday is checked only to its month, so the day it is stored with does not matter.
        assertTrue(user, user.contains("\"gender\":\"female\"") && user.contains("\"birthday\":\"1985-05-"))
    }

    @Test
    fun emptyRequiredFieldsAreRefusedThenSkipSignsIn() {
        registrationFor("nina.newby@example.com")
        // A name of spaces alone counts as empty.
        typeInto("First name", "  ")
        tapText("Continue")
        waitForText("Enter a first name")
        typeInto("First name", "Nina")
        tapText("Continue")
        waitForText("Enter a password")
        // A five-character password is refused with the length message.
        basicDetails(password = "abc12")
        waitForText("Enter at lease 6 characters")
        // The last name may be left empty.
        basicDetails(lastName = "")

        // The empty birthday shakes, then (with a birthday) the unset gender does.
        assertEquals(birthdayField(), finishShakes())
        pickBirthday(1985, 4, 20)
        // With a birthday set, the gender RadioGroup is the view that shakes.
        assertEquals(shownViews().filterIsInstance<RadioGroup>().single(), finishShakes())

        // Skip signs the member in without the gender, which was never chosen.
        tapText("Skip")
        waitForText("My Businesses")
        val user = apiGet("v5/member/users/current", storedToken()).second
        // No gender string is stored, while the first name from the details form is.
        assertTrue(user, user.contains("\"firstName\":\"Nina\"") && !user.contains("\"gender\":\""))
    }
}
