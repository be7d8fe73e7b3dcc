/*
 * Turns incoming FCM data messages into local notifications and hands refreshed tokens to the
 * registration job. It also rewrites incoming notification intents so that keys starting with
 * "gcm.n." or "gcm.notification." lose that prefix. remapNotification takes the extras bundle,
 * renames the prefixed keys in place, and then puts the edited bundle back onto the intent.
 */
package nz.qualario.pushnotification

import android.content.Intent
import android.os.Bundle

import com.google.firebase.messaging.FirebaseMessagingServiceFork
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

class FcmMessagingService : FirebaseMessagingServiceFork() {

    override fun onMessageReceived(message: RemoteMessage) {
        // A message is dropped only when body, title and logo are all missing; any one of them is
        // enough to build a notification.
        if (message.data["body"] == null && message.data["title"] == null && message.data["logo"] == null) {
            Timber.e("Notification with no body, title and logo")
        } else {
            NotificationSender.send(applicationContext, NotificationData(message.data))
        }
    }

    override fun onNewToken(token: String) {
        // Passing the new token means the job sends this token instead of asking Firebase for one.
        FcmRegistrationHelper.runRegisterPushTokenJob(this, token)
    }

    override fun remapNotification(intent: Intent) {
        // An intent without extras is left as it is.
        val bundle = intent.extras ?: return
        remapNotificationBundle(bundle)
        intent.replaceExtras(bundle)
    }

    // Strips the FCM notification key prefixes so the payload keys can be read directly
    private fun remapNotificationBundle(remoteMessageBundle: Bundle) {
        // Iterates a copy of the keys: the bundle's own key set shifts under the puts and removes below.
        val keys = remoteMessageBundle.keySet().toMutableList().iterator()
        while (keys.hasNext()) {
            val key = keys.next()
            if (key.startsWith("gcm.n.")) {
                // For example, "gcm.n.title" becomes "title".
                val remapKey = key.substring("gcm.n.".length)
                remoteMessageBundle.putString(remapKey, remoteMessageBundle.getString(key))
                keys.remove()
                remoteMessageBundle.remove(key)
            } else if (key.startsWith("gcm.notification.")) {
                // For example, "gcm.notification.body" becomes "body".
                val remapKey = key.substring("gcm.notification.".length)
                remoteMessageBundle.putString(remapKey, remoteMessageBundle.getString(key))
                keys.remove()
                remoteMessageBundle.remove(key)
            }
        }
    }
}
