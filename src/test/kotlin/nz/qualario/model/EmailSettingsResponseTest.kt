/*
 * Reads one section of three settings with a plain Gson and checks where the sub-settings end up.
 * The key "subSettings" and the key "subsSettings" must both fill the subSettings property, and a
 * setting with neither key must leave that property null.
 */
package nz.qualario.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** The email settings as the server sends them, sub-settings under either of their two keys. */
class EmailSettingsResponseTest {

    @Test
    fun subSettingsAreReadUnderEitherKey() {
        val json = """{"sections":[{"order":2,"name":"Businesses you follow","settings":[
            {"key":"merchant-m1","name":"Harbour Bean Cafe","merchantId":"m1","subscribed":true,"subSettings":[{"key":"merchant-news","name":"News","subscribed":false}]},
            {"key":"merchant-m2","name":"Ridge Street Bakery","merchantId":"m2","subscribed":true,"subsSettings":[{"key":"merchant-offers","name":"Offers","subscribed":true}]},
            {"key":"newsletter","name":"News and updates","subscribed":true}]}]}"""

        // single() fails the test unless exactly one section was read.
        val settings = Gson().fromJson(json, EmailSettingsResponse::class.java).sections.single().settings
        assertEquals(listOf("merchant-news"), settings[0].subSettings!!.map { it.key })
        assertEquals(listOf("merchant-offers"), settings[1].subSettings!!.map { it.key })
        // merchantId is read on the setting whose sub-settings came under "subsSettings", so that
        // key does not disturb the setting's other fields.
        assertEquals("m2", settings[1].merchantId)
        // The newsletter setting has no sub-settings key at all, so the property stays null rather
        // than becoming an empty list.
        assertEquals(null, settings[2].subSettings)
    }
}
