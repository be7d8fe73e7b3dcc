/*
 * Checks that Google Play services is usable, then schedules RegistrationJobService through
 * JobScheduler to register the push token. registerPushToken is the entry point from an Activity
 * and schedules the job without a token, so the job fetches the token itself. FcmMessagingService
 * calls runRegisterPushTokenJob directly with a known token. Every schedule uses
 * REGISTRATION_JOB_ID, so a new request replaces a pending one instead of adding a second job.
 */
package nz.qualario.pushnotification

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import nz.qualario.pushnotification.NotificationConstants.REGISTRATION_JOB_ID
import nz.qualario.pushnotification.NotificationConstants.TOKEN

import timber.log.Timber

class FcmRegistrationHelper {
    companion object {
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
        @JvmStatic
        fun registerPushToken(activity: Activity) {
            if (checkPlayServices(activity)) {
                runRegisterPushTokenJob(activity)
            }
        }

        fun runRegisterPushTokenJob(context: Context, token: String? = null) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val jobInfo = JobInfo.Builder(
                    REGISTRATION_JOB_ID,
                    ComponentName(context, RegistrationJobService::class.java)
            )
            val persistableBundle = PersistableBundle()
            // The token is put in the extras only when it is known; a missing key makes the job
            // obtain the token itself.
            if (token != null) {
                persistableBundle.putString(TOKEN, token)
            }
            // The job waits until any network connection is available.
            jobScheduler.schedule(jobInfo.setExtras(persistableBundle).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build())
        }

        private fun checkPlayServices(activity: Activity): Boolean {
            val googleAPI = GoogleApiAvailability.getInstance()
            val result = googleAPI.isGooglePlayServicesAvailable(activity)
            if (result != ConnectionResult.SUCCESS) {
                // For errors the user can resolve, Play services' own dialog is shown, with 9000
                // as the request code.
                if (googleAPI.isUserResolvableError(result)) {
                    googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST)?.show()
                } else {
                    Timber.i("This device is not supported for FCM.")
                }
                // Any result other than SUCCESS skips registration, even when a dialog was shown.
                return false
            }
            return true
        }

    }
}
