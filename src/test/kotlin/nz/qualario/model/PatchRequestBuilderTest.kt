/*
 * Checks that PatchRequestBuilder skips a replace whose value is null and turns the others, in
 * call order, into replace operations.
 */
package nz.qualario.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application is configured so that Robolectric does not start the app's own Application
 * class for this model test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PatchRequestBuilderTest {

    @Test
    fun replaceBuildsOnePatchOperationPerNonNullValue() {
        val updates = PatchRequestBuilder()
                .replace("firstName", "Ann")
                .replace("gender", null as String?)
                .replace("dateOfBirth", "1990-02-03")
                .build()

        // The comparison is on the exact JSON string, so it also fixes the key order (value, op,
        // path) and the leading slash on each path.
        assertEquals(
                """[{"value":"Ann","op":"replace","path":"/firstName"},""" +
                        """{"value":"1990-02-03","op":"replace","path":"/dateOfBirth"}]""",
                Gson().toJson(updates))
    }
}
