/*
 * Robolectric tests that both ways of being signed out end the same way: the sign-in screen shows,
 * the stored token is gone, the ApiCache folder under filesDir is empty or absent, and the backend
 * answers 401 to the old token. The second test invalidates the token by posting it to the
 * invalidtokens endpoint while the activity is destroyed, and then starts the app again.
 */
package nz.qualario.ui

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import nz.qualario.AppTestCase
import org.junit.Assert.assertTrue
import org.junit.Test

/** The member's own sign-out from the drawer, and the one forced by an HTTP 401. */
class SignOutTest : AppTestCase() {

    private val apiCache get() = File(context.filesDir, "ApiCache")

    private fun signedOut(oldToken: String?) {
        waitForText("Continue with email")
        waitUntil("the token to be forgotten, the caches cleared and the token invalidated") {
            // File.list gives null when the folder does not exist, which isNullOrEmpty also counts
            // as cleared.
            storedToken() == null && apiCache.list().isNullOrEmpty() &&
                    apiGet("v5/member/users/current", oldToken).first == 401
        }
    }

    @Test
    fun signOutFromTheDrawer() {
        signedIn()
        val token = storedToken()
        startApp()
        waitForText("Harbour Bean Cafe")
        // The cache must hold files once the home has loaded, so that finding it empty later shows
        // it was cleared.
        assertTrue(apiCache.list()!!.isNotEmpty())

        openFromDrawer("Sign out")
        signedOut(token)
    }

    @Test
    fun aTokenTheBackendInvalidatedSignsOutOnTheNextStart() {
        signedIn()
        val token = storedToken()
        startApp()
        waitForText("Harbour Bean Cafe")
        controller.pause().stop().destroy()

        // While the app is away, the backend stops taking the token.
        val invalidate = URL("http://127.0.0.1:${backend.port()}/v5/member/invalidtokens").openConnection() as HttpURLConnection
        invalidate.requestMethod = "POST"
        invalidate.doOutput = true
        invalidate.setRequestProperty("Content-Type", "application/json")
        // The token is sent in a JSON body with no Authorization header.
        invalidate.outputStream.use { it.write("{\"token\":\"$token\"}".toByteArray()) }
        check(invalidate.responseCode == 200)

        startApp()
        signedOut(token)
    }
}
