/*
 * Checks that the Gson built by ApiModule.provideGson reads a two-merchant array whose first
 * merchant has an image without an id, and that it keeps both merchants and the first one's later
 * fields.
 */
package nz.qualario.api

import com.google.gson.reflect.TypeToken
import nz.qualario.model.Merchant
import org.junit.Assert.assertEquals
import org.junit.Test

/** Merchants as the app's Gson (ApiModule) reads them from the backend. */
class MerchantJsonTest {

    @Test
    fun anImageWithoutAnIdLeavesTheMerchantAndTheNextOneWhole() {
        val json = """[{"id": "m1", "name": "Harbour Bean Cafe", "areRewardsAvailable": true,
                "images": [{"url": "a.jpg"}, {"id": "i2", "url": "b.jpg"}], "phoneNumber": "04 123 4567"},
            {"id": "m2", "name": "Ridge Street Bakery", "areRewardsAvailable": false}]"""
        // The anonymous TypeToken subclass keeps the List<Merchant> type argument at runtime,
        // which a plain class literal would lose to erasure.
        val merchants: List<Merchant> = ApiModule.provideGson().fromJson(json, object : TypeToken<List<Merchant>>() {}.type)
        assertEquals(listOf("Harbour Bean Cafe", "Ridge Street Bakery"), merchants.map { it.name })
        // In the JSON, phoneNumber comes after the images array, so reading it shows that parsing
        // went on past the image with no id.
        assertEquals("04 123 4567", merchants[0].phoneNumber)
    }
}
