/*
 * Sends analytics events through Firebase Analytics, with one instance held in a singleton.
 */
package nz.qualario.util

import android.provider.Settings
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import nz.qualario.Application
import timber.log.Timber

/**
 * init must run before any tracking call, because the getter dereferences the stored instance with
 * !!.
 */
object TrackingUtils {

    /**
     * Stays null until init, and tracking before that throws NullPointerException.
     */
    private var _firebaseAnalytics: FirebaseAnalytics? = null

    private val firebaseAnalytics
        get() = _firebaseAnalytics!!

    fun init(application: Application) {
        _firebaseAnalytics = Firebase.analytics

        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        // The build identifiers are set as user properties, which then accompany the events this
        // object logs.
        firebaseAnalytics.setUserProperty("GIT_SHA", "b89757c")
        firebaseAnalytics.setUserProperty("BUILD_TIME", "2024-02-28T02:15Z")
        // Uses the device's ANDROID_ID from secure settings as the analytics user ID.
        firebaseAnalytics.setUserId(Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID))
    }

    fun trackPageView(pageName: String) {
        // Logs each page locally under the "Navigation" tag and also sends it as a standard
        // SCREEN_VIEW event.
        Timber.tag("Navigation").i(pageName)

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, pageName)
        }
    }

    fun trackClick(action: String) {
        // Logs a custom "Click" event with the action in an "ACTION" parameter.
        firebaseAnalytics.logEvent("Click") {
            param("ACTION", action)
        }
    }
}
