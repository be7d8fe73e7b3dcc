/*
 * Robolectric tests of signing in, all starting after the walkthrough: email then password, the
 * field checks and their messages, card scanning through a scanner activity started for a result,
 * and the password reset dialog. scanCard answers the scanner's request itself, with RESULT_OK and
 * the number in the ZXing result extra, or with RESULT_CANCELED and no data. Success is judged by
 * the home's My Businesses text and, where it matters, by calling the backend with the stored
 * token.
 */
package nz.qualario.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import com.google.zxing.client.android.Intents
import nz.qualario.AppTestCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sign in by card or email, the password screen, and the password reset. */
class SignInTest : AppTestCase() {

    private fun signInScreen() {
        welcomeSeen()
        startApp()
        waitForText("Continue with email")
    }

    private fun continueWithEmail(email: String) {
        tapText("Continue with email")
        typeInto("Email", email)
        tapText("Continue")
    }

    /** Taps the card button; the scanner (started for a result) returns this number, or is cancelled. */
    private fun scanCard(number: String?) {
        tapText("Scan my Goody card")
        val request = shadowOf(activity).nextStartedActivityForResult
        // The test checks that the request went to ScannerActivity before answering it.
        assertEquals(ScannerActivity::class.java.name, request.intent.component?.className)
        val data = number?.let { Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, it) }
        shadowOf(activity).receiveResult(request.intent, if (number != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        idle()
    }

    @Test
    fun emailAndPasswordSignInReachesTheHome() {
        signInScreen()
        continueWithEmail(MEMBER_EMAIL)
        typeInto("Password", MEMBER_PASSWORD)
        tapText("Sign in")

        waitForText("My Businesses")
        // A 200 for the current user shows the backend accepts the token the app stored.
        assertEquals(200, apiGet("v5/member/users/current", storedToken()).first)
    }

    @Test
    fun emailIsCheckedAndAnUnknownOneGoesToRegistration() {
        signInScreen()
        // An empty email gives the required message; sam.tester@example, which has no dot after
        // the @, gets the validity message.
        continueWithEmail("")
        waitForText("Enter an email address")
        typeInto("Email", "sam.tester@example")
        tapText("Continue")
        waitForText("Enter a valid email address")

        // An email the backend does not know leads to registration, recognised by its By signing
        // up text.
        typeInto("Email", "new.member@example.com")
        tapText("Continue")
        waitForText("By signing up")
    }

    @Test
    fun passwordIsCheckedThenAWrongOneIsRefused() {
        signInScreen()
        continueWithEmail(MEMBER_EMAIL)
        tapText("Sign in")
        waitForText("Enter a password")
        // abc12 has five characters, one fewer than the length the message asks for.
        typeInto("Password", "abc12")
        tapText("Sign in")
        waitForText("Enter at lease 6 characters")

        typeInto("Password", "Wrong123")
        tapText("Sign in")
        waitForText("Please check your password and try again.")
        // A refused password leaves no token stored.
        assertEquals(null, storedToken())
    }

    @Test
    fun scannedMemberCardLeadsToThePasswordAndSignsIn() {
        signInScreen()
        // Camera permission is granted first, so the card button starts the scanner instead of
        // asking for the permission.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        scanCard(MEMBER_CARD)
        typeInto("Password", MEMBER_PASSWORD)
        tapText("Sign in")
        waitForText("My Businesses")
    }

    @Test
    fun scannedCardBranchesAndANewCardIsLinkedAfterSignIn() {
        signInScreen()
        // Camera refused: no scanner, a message.
        tapText("Scan my Goody card")
        // Without camera permission the tap requests it, and the test answers that request itself
        // with a denial.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.CAMERA))
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
        waitForText("Allow camera permission to scan card")

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // A cancelled scan leaves the sign-in choices on screen.
        scanCard(null)
        assertTrue(screenTexts().contains("Continue with email"))

        // A card whose account is not set up yet goes to registration.
        scanCard("6400000000005555")
        waitForText("By signing up")
        activity.onBackPressed()

        // An unknown card goes to the email screen and is linked to the account signed in there.
        scanCard("6400000000009999")
        typeInto("Email", MEMBER_EMAIL)
        tapText("Continue")
        typeInto("Password", MEMBER_PASSWORD)
        tapText("Sign in")
        waitForText("My Businesses")
        // The scanned number must now be among the member's cards; the cards JSON is the assertion
        // message, so it is printed on failure.
        val cards = apiGet("v5/member/cards", storedToken()).second
        assertTrue(cards, cards.contains("6400000000009999"))
    }

    @Test
    fun forgotPasswordSendsTheResetAndLeadsBackToSignIn() {
        signInScreen()
        continueWithEmail(MEMBER_EMAIL)
        tapText("Forgot password?")
        // Confirming the dialog sends the reset; the confirmation text is then tapped to get back
        // to the password screen.
        click((dialogWith("Reset password?") as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))

        tapText("Reset email sent. Sign in")
        typeInto("Password", MEMBER_PASSWORD)
        tapText("Sign in")
        waitForText("My Businesses")
    }
}
