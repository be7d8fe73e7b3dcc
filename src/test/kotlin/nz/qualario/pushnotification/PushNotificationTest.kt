/*
 * Exercises the push side of the app. FcmMessagingService is fed new-token and message intents on
 * a worker thread, and RegistrationJobService is run by hand from the job pending under
 * REGISTRATION_JOB_ID. MainActivity is rebuilt from a notification's content intent to reach the
 * rating dialog. The tests share the ANDROID_ID setting, the token NotificationPreferences keeps
 * and the stored sign-in token. Results are checked on the backend through apiGet and memberApi.
 * runScheduledRegistration needs a job already pending, so the step that schedules one must come
 * first.
 */
package nz.qualario.pushnotification

import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import nz.qualario.AppTestCase
import nz.qualario.R
import nz.qualario.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The push token registered with the backend, a message shown as a notification, and the rating it opens. */
class PushNotificationTest : AppTestCase() {

    /**
     * Written into Settings.Secure.ANDROID_ID and used as the key in v5/member/devices/..., the
     * path under which the backend's device record is looked up.
     */
    private val androidId = "a1b2c3d4e5f60718"

    /** FCM hands an intent to the messaging service on the service's worker thread. */
    private fun deliverToMessagingService(intent: Intent) {
        // create() runs the service's onCreate. handleIntent is then called directly, off the main
        // thread, as FCM would call it.
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        val worker = Thread { service.handleIntent(intent) }
        worker.start()
        // waitUntil keeps idling the main looper while the worker runs, so anything the service
        // posts to the main thread still runs.
        waitUntil("the messaging service") { !worker.isAlive }
    }

    /**
     * gcm.n.title and gcm.notification.body become the notification's title and text. The data
     * JSON carries the dialog text and the feedback token fb-0001, which later appears in the
     * PATCH path.
     */
    private fun ratingMessage(vararg extra: Pair<String, String>) = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
        putExtra("gcm.n.title", "How was Harbour Bean Cafe?")
        putExtra("gcm.notification.body", "Tap to rate your visit")
        putExtra("type", "nps")
        putExtra("id", "n1")
        putExtra("data", """{"Content":"Rate your visit to Harbour Bean Cafe","MerchantName":"Harbour Bean Cafe","LogoId":"m1","Token":"fb-0001"}""")
        // The extras are added last, so a caller can add keys such as "logo" or replace one set
        // above.
        extra.forEach { (key, value) -> putExtra(key, value) }
    }

    /**
     * The shadow lists every notification posted so far.
     */
    private fun notifications(): List<Notification> =
            shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** The member taps the notification: Android starts what its intent names. */
    private fun tap(notification: Notification): Dialog {
        // Sending the PendingIntent only records the start on the application's shadow. The
        // recorded intent is then used to build a new MainActivity, which replaces the controller.
        notification.contentIntent.send()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        controller = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        var dialog: Dialog? = null
        // The latest dialog only counts once it is showing.
        waitUntil("the rating screen") { dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }; dialog != null }
        return dialog!!
    }

    /** The system runs the job scheduled under the registration job id, as JobScheduler does. */
    private fun runScheduledRegistration(): RegistrationJobService {
        // The !! fails the test when nothing has scheduled the registration job.
        val job = context.getSystemService(JobScheduler::class.java).getPendingJob(NotificationConstants.REGISTRATION_JOB_ID)!!
        // JobParameters is built by reflection. The constructor with the most parameters is taken,
        // and each argument is filled according to its type.
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        val args = constructor.parameterTypes.mapIndexed { i, type ->
            when {
                type == PersistableBundle::class.java -> job.extras
                // indexOf gives the first int parameter's index, so only that parameter gets the
                // job id. For types (int, PersistableBundle, int), the arguments are the id, the
                // extras and 0.
                type == Int::class.javaPrimitiveType -> if (constructor.parameterTypes.indexOf(type) == i) job.id else 0
                // Booleans get false, and any other type gets null.
                type == Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        val service = Robolectric.buildService(RegistrationJobService::class.java).create().get()
        // True from onStartJob means the work goes on asynchronously, so the test then waits for
        // jobFinished.
        assertTrue(service.onStartJob(constructor.newInstance(*args.toTypedArray()) as JobParameters))
        waitUntil("the registration job to finish") { shadowOf(service).isJobFinished }
        // A finished one-off job leaves the scheduler.
        context.getSystemService(JobScheduler::class.java).cancel(job.id)
        // Returned so that callers can check the shadow's isRescheduleNeeded.
        return service
    }

    /** The backend holds this device with the push token that the app keeps. */
    private fun backendHoldsTheKeptToken() = apiGet("v5/member/devices/$androidId", storedToken()).second
            .contains("\"notificationToken\":\"${NotificationPreferences(context).getToken()}\"")

    @Test
    fun newTokenRegistersTheDeviceWithTheBackend() {
        // Stores a valid token and marks the walkthrough seen before the app starts.
        signedIn()
        // Set before startApp so that the registration uses this id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        // A start, signed in, registers the device the backend lacks, with the current token.
        startApp()
        // The start must have left a registration job pending, or the !! in
        // runScheduledRegistration fails.
        runScheduledRegistration()
        assertTrue(backendHoldsTheKeptToken())

        // A NEW_TOKEN intent with a "token" extra, which must schedule another registration.
        deliverToMessagingService(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))

        val service = runScheduledRegistration()
        // False means the job finished without asking the scheduler to retry.
        assertFalse(shadowOf(service).isRescheduleNeeded)
        val device = apiGet("v5/member/devices/$androidId", storedToken())
        assertEquals(200, device.first)
        assertTrue(device.second, device.second.contains("\"notificationToken\":\"fcm-token-1\""))
        assertTrue(device.second, device.second.contains("\"systemName\":\"Android\""))
        assertEquals("fcm-token-1", NotificationPreferences(context).getToken())
    }

    @Test
    fun aTokenTheBackendRefusesIsStillKeptAndTheJobEndsWithoutRetry() {
        // No member is signed in yet, so the backend answers 401.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        // Nothing called signedIn, so the job runs without a stored token.
        deliverToMessagingService(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-2"))

        val service = runScheduledRegistration()
        assertFalse(shadowOf(service).isRescheduleNeeded)
        // The new token is kept locally even though the backend refused it.
        assertEquals("fcm-token-2", NotificationPreferences(context).getToken())

        // Signing in through the screens registers the device again, with the current token.
        welcomeSeen()
        startApp()
        signInOnScreens()
        waitForText("My Businesses")
        // Signing in on its own has not created the device record; that happens through the job
        // run below.
        assertEquals(404, apiGet("v5/member/devices/$androidId", storedToken()).first)
        runScheduledRegistration()
        assertTrue(backendHoldsTheKeptToken())
    }

    @Test
    fun aRatingNotificationOpensTheRatingScreenAndTheRatingReachesTheBackend() {
        signedIn()
        // A blank 64x64 PNG, passed as a file URI under "logo", which the notification needs in
        // order to get a large icon.
        val logo = File.createTempFile("logo", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", logo)
        deliverToMessagingService(ratingMessage("logo" to logo.toURI().toString()))

        // single() also checks that exactly one notification was posted.
        val notification = notifications().single()
        assertEquals("How was Harbour Bean Cafe?", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Tap to rate your visit", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNotNull("the logo as large icon", notification.getLargeIcon())

        val dialog = tap(notification)
        assertTrue(screenTexts(dialog.window!!.decorView).contains("Rate your visit to Harbour Bean Cafe"))
        // The button whose rating the backend later records as 9.
        click(dialog.findViewById(R.id.rating_9))
        waitUntil("the comment form") { dialog.findViewById<TextView>(R.id.feedback_title_text).isShown }
        dialog.findViewById<EditText>(R.id.feedback_edit_text).setText("Lovely flat white")
        click(dialog.findViewById(R.id.feedback_button))
        waitUntil("the rating screen to close") { !dialog.isShowing }

        // An empty patch list changes nothing, so the answer shows the feedback as it was stored.
        assertEquals(200 to """{"token":"fb-0001","rating":9,"feedback":"Lovely flat white"}""", memberApi("PATCH", "v5/member/feedback/fb-0001", "[]"))
        // The push notification n1 is marked completed on the backend.
        assertEquals(200 to """{"id":"n1","completed":true}""", memberApi("GET", "v5/member/pushnotifications/n1"))
    }

    @Test
    fun aUsedRatingTokenClosesTheScreenWithoutAnError() {
        signedIn()
        // Feedback for fb-0001 exists before the message arrives, so the token is already used.
        memberApi("POST", "v5/member/feedback", """{"rating":5,"token":"fb-0001"}""")
        deliverToMessagingService(ratingMessage())

        val dialog = tap(notifications().single())
        click(dialog.findViewById(R.id.rating_9))
        waitUntil("the rating screen to close") { !dialog.isShowing }
        // No toast was shown, so no error reached the member.
        assertNull(ShadowToast.getTextOfLatestToast())
        // The earlier rating of 5 is still stored; the tap on 9 changed nothing.
        assertTrue(memberApi("PATCH", "v5/member/feedback/fb-0001", "[]").second.contains("\"rating\":5"))
    }

    @Test
    fun aMessageWithoutTitleBodyOrLogoShowsNothing() {
        signedIn()
        // Only type and id are present, with no title, body, data or logo.
        deliverToMessagingService(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "nps").putExtra("id", "n1"))
        assertTrue(notifications().isEmpty())
    }
}
