package nz.qualario.util

import android.content.Context
import nz.qualario.AppTestCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The token an older version kept in Hawk is carried over to the app's own storage on the first start. */
class AuthServiceTest : AppTestCase() {

    private fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** As an older version left it: the token in Hawk's store, Hawk's salt in its legacy store. */
    private fun keptByHawk(hawkValue: String) {
        prefs("HAWK").edit().putString("sc_auth_token", hawkValue).commit()
        prefs("324909sdfsd98098").edit().putString("asdf3242klj", "salt").commit()
    }

    @Test
    fun aTokenKeptByHawkSignsInAndMovesToTheAppsStorage() {
        signedIn()
        val token = storedToken()!!
        prefs("Auth").edit().clear().commit()
        keptByHawk("\"$token\"")

        startApp()
        waitForText("Harbour Bean Cafe")
        assertEquals(token, storedToken())
        assertTrue(prefs("Auth").getBoolean("migration_completed", false))
        assertTrue(prefs("HAWK").all.isEmpty() && prefs("324909sdfsd98098").all.isEmpty())
    }

    @Test
    fun anUnreadableHawkValueIsDroppedAndTheSignInScreenShows() {
        welcomeSeen()
        keptByHawk("{\"broken\":")

        startApp()
        waitForText("Continue with email")
        assertEquals(null, storedToken())
        assertTrue(prefs("Auth").getBoolean("migration_completed", false))
        assertTrue(prefs("HAWK").all.isEmpty())
    }
}
