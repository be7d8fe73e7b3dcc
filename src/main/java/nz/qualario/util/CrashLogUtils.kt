/*
 * Turns on Crashlytics collection and wraps the current default uncaught-exception handler. It
 * also masks e-mail addresses first and GUIDs second in log messages.
 */
package nz.qualario.util

import android.util.Patterns
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

object CrashLogUtils {
    @JvmStatic
    fun init() {
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
        Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionHandlerWrapper(Thread.getDefaultUncaughtExceptionHandler()))
    }


    @JvmStatic
    fun sanitizeMessage(message: String?) =
        message?.let {
            RegexUtils.GUID.matcher(Patterns.EMAIL_ADDRESS.matcher(it).replaceAll("**email**")).replaceAll("**guid**")
        }
}
