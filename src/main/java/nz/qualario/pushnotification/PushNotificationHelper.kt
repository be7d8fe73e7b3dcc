/*
 * Creates the app's single "default" notification channel on Android 8.0 and later, where a
 * notification can only be posted to a channel. NotificationSender calls initNotificationChannels
 * before every notification, so the check for an existing channel keeps repeated calls harmless.
 * The notification manager is fetched only on first use.
 */
package nz.qualario.pushnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import nz.qualario.R

class PushNotificationHelper(val context: Context) {
    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    companion object {
        const val DEFAULT_CHANNEL = "default"
    }

    fun initNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An existing channel is left untouched, so changing the name, importance or light
            // color here does not affect a channel that was already created.
            if (notificationManager.getNotificationChannel(DEFAULT_CHANNEL) == null) {
                val defaultChannel = NotificationChannel(DEFAULT_CHANNEL,
                        "All Notifications", NotificationManager.IMPORTANCE_DEFAULT)
                defaultChannel.lightColor = context.getColor(R.color.orange)
                defaultChannel.enableLights(true)
                notificationManager.createNotificationChannel(defaultChannel)
            }
        }
    }
}
