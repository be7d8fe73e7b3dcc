/*
 * Builds and posts a system notification from a NotificationData payload. It first makes sure the
 * default channel exists. It then wraps the payload in an intent for MainActivity under
 * NOTIFICATION_DATA and loads the logo URL with Picasso into a rounded large icon. Tapping the
 * notification opens MainActivity and dismisses the notification.
 */
package nz.qualario.pushnotification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import java.io.Serializable
import java.util.Random

import nz.qualario.R
import nz.qualario.pushnotification.NotificationConstants.NOTIFICATION_DATA
import nz.qualario.ui.MainActivity
import nz.qualario.util.RoundedCornersTransformation
import nz.qualario.util.Utils

import timber.log.Timber

object NotificationSender {
    fun send(context: Context, notificationData: NotificationData) {
        val notificationHelper = PushNotificationHelper(context)
        notificationHelper.initNotificationChannels()
        // A random id makes each message post its own notification instead of replacing the last
        // one; two messages can still collide, though this is unlikely.
        val notificationId = Random().nextInt()

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(NOTIFICATION_DATA, notificationData as Serializable)

        // The same random id is used as the request code, so each PendingIntent is distinct and
        // FLAG_UPDATE_CURRENT does not overwrite the extras of another notification.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, PushNotificationHelper.DEFAULT_CHANNEL)
            .setContentTitle(notificationData.getTitle())
            .setSmallIcon(R.drawable.ic_logo_small)
            .setLargeIcon(getBitmap(notificationData.getLogo(), context))
            .setColor(ContextCompat.getColor(context, R.color.orange))
            .setContentText(notificationData.getBody())
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification)
    }

    private fun getBitmap(url: String?, context: Context): Bitmap? {
        url?.let {
            val borderSizeDp = 2f
            // The 2dp border is converted to pixels for the current screen density before it is
            // passed to the transformation.
            val borderSizePx = Utils.dpToPixel(borderSizeDp, context)
            val picasso = Picasso.Builder(context).build()
            try {
                // Picasso's get() blocks until the image is loaded, so this call holds up the
                // caller's thread.
                return picasso.load(url).transform(RoundedCornersTransformation(borderSizePx, 0)).get()
            } catch (e: Exception) {
                Timber.e(e)
                return null
            } finally {
                // A new Picasso instance is built on each call, so it is shut down on both the
                // success path and the failure path.
                picasso.shutdown()
            }
        }
        // A null logo URL leaves the notification without a large icon.
        return null
    }
}
