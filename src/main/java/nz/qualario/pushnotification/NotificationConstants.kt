/*
 * Holds the keys and the job id that the push notification classes share.
 */
package nz.qualario.pushnotification

object NotificationConstants {
    const val NOTIFICATION_DATA = "notification_data"
    const val REGISTRATION_JOB_ID = 1854
    const val TOKEN = "token"
}
