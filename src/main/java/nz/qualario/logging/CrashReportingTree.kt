/*
 * Sends INFO and higher messages to Crashlytics as sanitized log lines, and records ERROR and
 * higher as exceptions.
 */
package nz.qualario.logging

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import nz.qualario.util.CrashLogUtils
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority >= Log.INFO) {
            Firebase.crashlytics.log("$tag : ${CrashLogUtils.sanitizeMessage(message)}")
        }

        if (priority >= Log.ERROR) {
            Firebase.crashlytics.recordException(
                    t ?: Throwable(message).let {
                        it.stackTrace = it.stackTrace.copyOfRange(5, it.stackTrace.size)
                        it
                    }
            )
        }
    }
}
