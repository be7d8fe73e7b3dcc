/*
 * Checks Home's two tabs against the stub backend. Saved offers list the available ones before the
 * Unavailable heading, and My Businesses are ordered by last scan. A newly registered member sees
 * each tab's empty text. registerMember posts to the backend directly over HTTP, so the account
 * exists before the app signs in with it.
 */
package nz.qualario.ui

import java.net.HttpURLConnection
import java.net.URL
import nz.qualario.AppTestCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Saved offers and my businesses: the Home tabs. */
class HomeListsTest : AppTestCase() {

    @Test
    fun savedOffersListTheAvailableOnesFirstThenTheRestUnderUnavailableAndOpenTheOffer() {
        signedIn()
        startApp()
        waitForText("$5 off any breakfast")
        // The unavailable offers come from a later page, asked for past the available ones.
        val texts = scrollThrough()
        // Filtering to these four texts keeps only their relative order: the available offer, then
        // the heading, then the unavailable offer with its Expired text.
        assertEquals(listOf("$5 off any breakfast", "Unavailable", "Winter soup special", "Expired"),
                texts.filter { it in listOf("$5 off any breakfast", "Unavailable", "Winter soup special", "Expired") })

        tapText("$5 off any breakfast")
        waitForText("Redeem Offer")
        assertTrue(screenTexts().containsAll(listOf("Harbour Bean Cafe", "Saved")))
    }

    @Test
    fun myBusinessesListTheMembersBusinessesLastScannedFirstAndOpenOne() {
        signedIn()
        startApp()
        selectTab("My Businesses")
        waitForText("Ridge Street Bakery")
        val names = listOf("Ridge Street Bakery", "Harbour Bean Cafe", "Corner Page Books", "Still Water Day Spa", "Riverside Noodle House")
        // All five names are passed to the filter but only the first three are expected, so
        // showing either of the last two, or any other order, fails the equality.
        assertEquals(names.take(3), scrollThrough().filter { it in names })

        tapText("Ridge Street Bakery")
        waitForText("Current balance is 5 points")
    }

    @Test
    fun aNewMemberSeesTheEmptyTextOnBothTabs() {
        // The fresh member has no saved offers and no memberships, so both tabs show their empty
        // texts.
        registerMember("new.member@example.com", "Secret456")
        signedIn("new.member@example.com", "Secret456")
        startApp()
        waitForText("Save offers from Featured or Nearby offers.")
        selectTab("My Businesses")
        waitForText("No businesses. Visit or subscribe to a business.")
    }

    private fun registerMember(email: String, password: String) {
        // The port comes from the running stub backend, so the account is created on the same
        // server the tests start.
        val connection = URL("http://127.0.0.1:${backend.port()}/v5/users").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"email":"$email","firstName":"New","lastName":"Member","password":"$password"}""".toByteArray())
        }
        // Requiring 201 makes a rejected or duplicate registration fail here rather than later at
        // sign-in.
        assertEquals(201, connection.responseCode)
    }
}
