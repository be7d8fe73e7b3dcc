package nz.qualario

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import nz.qualario.ui.MainActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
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
        // So does material's SnackbarManager, whose last snackbar would otherwise hold back the next test's.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
                .apply { isAccessible = true }.set(null, null)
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

    /** The member signs in on the sign-in screens, with email and password. */
    protected fun signInOnScreens() {
        tapText("Continue with email")
        typeInto("Email", MEMBER_EMAIL)
        tapText("Continue")
        typeInto("Password", MEMBER_PASSWORD)
        tapText("Sign in")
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
            // The app's clock moves on too, so animations and delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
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

    /** Every fragment of the activity, parents before their children. */
    protected fun allFragments(manager: FragmentManager = activity.supportFragmentManager): List<Fragment> =
            manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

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

    /** Clicks the shown view whose text is exactly this (or the clickable view around it). */
    protected fun tapText(text: String) {
        var found: View? = null
        waitUntil("\"$text\"") {
            found = shownViews().filterIsInstance<TextView>().firstOrNull { it.text?.toString() == text }
            found != null
        }
        var view = found!!
        while (!view.isClickable) view = view.parent as View
        click(view)
    }

    /** Types into the shown field with this hint (its own or its TextInputLayout's). */
    protected fun typeInto(hint: String, text: String) {
        var field: EditText? = null
        waitUntil("field \"$hint\"") {
            field = shownViews().filterIsInstance<EditText>().firstOrNull { f ->
                (f.hint ?: generateSequence(f.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()?.hint)
                        ?.toString() == hint
            }
            field != null
        }
        field!!.setText(text)
        idle()
    }

    /** The token the app keeps, as the app stored it. */
    protected fun storedToken(): String? =
            context.getSharedPreferences("Auth", Context.MODE_PRIVATE).getString("token", null)

    /** GET on the backend's API as the member with this token: the status and the body. */
    protected fun apiGet(path: String, token: String?): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:${backend.port()}/$path").openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return connection.responseCode to stream.bufferedReader().readText()
    }

    /** A request to the backend's API as the signed-in member, as from another device of theirs: the status and the body. */
    protected fun memberApi(method: String, path: String, json: String? = null): Pair<Int, String> {
        val request = Request.Builder().url("http://127.0.0.1:${backend.port()}/$path")
                .header("Authorization", "Bearer ${storedToken()}")
                .method(method, json?.let { RequestBody.create(MediaType.parse("application/json"), it) })
                .build()
        return OkHttpClient().newCall(request).execute().use { it.code() to it.body()!!.string() }
    }

    /** The device's latest location fix is this place. */
    protected fun deviceLocation(latitude: Double, longitude: Double) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(manager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        })
    }

    /** The screen's main list: the last shown RecyclerView with the list id. */
    /** The title of the toolbar on screen. */
    protected fun title(): String? = shownViews().filterIsInstance<Toolbar>().firstOrNull()?.title?.toString()

    /** Home's cards carousel, when it shows. */
    protected fun carouselOrNull() = shownViews().firstOrNull { it.id == R.id.card_recycler_view } as RecyclerView?

    protected fun shownList(): RecyclerView =
            shownViews().filterIsInstance<RecyclerView>().last { it.id == R.id.recycler_view }

    /** Scrolls the screen's list down, as a finger would, until a text containing this shows whole. */
    protected fun scrollTo(text: String): TextView {
        var found: TextView? = null
        waitUntil("\"$text\" in the list") {
            val list = shownList()
            found = shownViews(list).filterIsInstance<TextView>().firstOrNull { it.text?.toString()?.contains(text) == true }
            val row = found?.let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.parent === list } }
            when {
                row == null -> { list.scrollBy(0, list.height / 3); false }
                row.bottom > list.height && row.top > 0 -> { list.scrollBy(0, minOf(row.bottom - list.height, row.top)); false }
                else -> true
            }
        }
        return found!!
    }

    /** Taps the list row holding this text (scrolling to it first): a touch down and up on the row. */
    protected fun tapRow(text: String) = tapRow(scrollTo(text))

    /** Taps the list row holding this shown view: a touch down and up on the row. */
    protected fun tapRow(view: View) {
        var row: View = view
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = row.parent as RecyclerView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Taps the tab with this title in the shown tab bars. */
    protected fun selectTab(title: String) {
        var tab: TabLayout.Tab? = null
        waitUntil("tab \"$title\"") {
            tab = shownViews().filterIsInstance<TabLayout>().flatMap { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }
                    .lastOrNull { it.text == title && it.view.visibility == View.VISIBLE }
            tab != null
        }
        click(tab!!.view)
    }

    /** The dialog shown on top, once one shows with this text. */
    protected fun dialogWith(text: String): Dialog {
        var dialog: Dialog? = null
        waitUntil("a dialog with \"$text\"") {
            dialog = ShadowDialog.getShownDialogs().lastOrNull { d ->
                d.isShowing && screenTexts(d.window!!.decorView).any { it.contains(text) }
            }
            dialog != null
        }
        return dialog!!
    }

    /** What the QR code in this image says, read back as a scanner would. */
    protected fun qrText(image: ImageView): String {
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /** Opens the shell's drawer with the toolbar's menu button and taps the entry with this title. */
    protected fun openFromDrawer(title: String) {
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        click(shownViews(toolbar).filterIsInstance<android.widget.ImageButton>().first())
        // The drawer slides in as frames are drawn.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        waitUntil("the drawer") { activity.window.decorView.draw(frame); screenTexts().contains(title) }
        tapText(title)
    }

    /** Scrolls the screen's list to its end as its later pages load, then back to its top: the texts seen, each once, in order. */
    protected fun scrollThrough(): List<String> {
        val list = shownList()
        val texts = mutableListOf<String>()
        var still = 0
        while (still < 10) {
            idle()
            screenTexts(list).forEach { if (it !in texts) texts += it }
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, list.height / 2)
                still = 0
            } else {
                still++
                Thread.sleep(30)
            }
        }
        list.scrollToPosition(0)
        idle()
        return texts
    }

    companion object {
        const val MEMBER_EMAIL = "sam.tester@example.com"
        const val MEMBER_PASSWORD = "Secret123"
        const val MEMBER_CARD = "6400000000000017"
    }
}
