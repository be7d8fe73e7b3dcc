package nz.qualario

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.FirebaseApp
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import nz.qualario.ui.MainActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.backend.StubServer

/**
 * Runs the app from its start (Application, then MainActivity) against the stand-in backend,
 * which each test starts afresh on a free port and the app reaches through its API URL setting.
 */
@RunWith(AppRunner::class)
abstract class AppTestCase {

    protected lateinit var backend: StubServer
    protected lateinit var controller: ActivityController<MainActivity>
    protected val activity: MainActivity get() = controller.get()
    protected val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = StubServer.start(0)
        System.setProperty("nz.qualario.api_url", "http://127.0.0.1:${backend.port()}/")
    }

    @After
    fun stopBackend() {
        // Android ends the process between starts; the FirebaseApp held in static state goes with it.
        FirebaseApp.getApps(context).forEach { it.delete() }
        backend.stop()
        AppRunner.uncaught.firstOrNull()?.let { AppRunner.uncaught.clear(); throw AssertionError("The app crashed", it) }
    }

    /** The first-run walkthrough was seen before, as after an earlier start. */
    protected fun welcomeSeen() {
        context.getSharedPreferences("WelcomePreferences", Context.MODE_PRIVATE)
                .edit().putInt("WelcomeVersion", 1).commit()
    }

    /** The member signed in on an earlier start: the backend's token is stored where the app keeps it. */
    protected fun signedIn(user: String = MEMBER_EMAIL, password: String = MEMBER_PASSWORD) {
        welcomeSeen()
        val body = "grant_type=password&client_id=test&username=${URLEncoder.encode(user, "UTF-8")}" +
                "&password=${URLEncoder.encode(password, "UTF-8")}"
        val connection = URL("http://127.0.0.1:${backend.port()}/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val json = connection.inputStream.bufferedReader().readText()
        val token = Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(json)!!.groupValues[1]
        context.getSharedPreferences("Auth", Context.MODE_PRIVATE).edit().putString("token", token).commit()
    }

    protected fun startApp(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    protected fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds, while the backend answers on its own threads. */
    protected fun waitUntil(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("Timed out waiting for $what; screen: ${screenTexts()}")
            Thread.sleep(20)
        }
    }

    /** The texts (and hints) of the shown views, in layout order. */
    protected fun screenTexts(root: View = activity.window.decorView): List<String> =
            shownViews(root).filterIsInstance<TextView>().mapNotNull {
                (it.text?.toString()?.takeIf(String::isNotBlank) ?: it.hint?.toString())
            }

    protected fun shownViews(root: View = activity.window.decorView): List<View> {
        if (!root.isShown) return emptyList()
        val children = (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownViews(group.getChildAt(it)) } }
        return listOf(root) + children.orEmpty()
    }

    protected fun waitForText(text: String): TextView {
        var found: TextView? = null
        waitUntil("\"$text\"") {
            found = shownViews().filterIsInstance<TextView>().firstOrNull { it.text?.toString()?.contains(text) == true }
            found != null
        }
        return found!!
    }

    protected fun click(view: View) {
        view.performClick()
        idle()
    }

    companion object {
        const val MEMBER_EMAIL = "sam.tester@example.com"
        const val MEMBER_PASSWORD = "Secret123"
        const val MEMBER_CARD = "6400000000000017"
    }
}
