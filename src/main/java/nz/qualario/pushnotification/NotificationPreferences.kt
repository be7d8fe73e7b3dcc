/*
 * Keeps the most recent push registration token in a private SharedPreferences file under one key.
 * RegistrationJobService writes the token before each registration request. getToken returns null
 * until the first write.
 */
package nz.qualario.pushnotification

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

import nz.qualario.injection.ForApplication
import nz.qualario.util.commitEdit

class NotificationPreferences @Inject constructor(@ForApplication context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)

    fun getToken(): String? {
        return sharedPreferences.getString(PROPERTY_REG_ID, null)
    }

    /**
     * Storing null removes the key, and getToken then returns null.
     */
    fun setToken(value: String?) {
        sharedPreferences.commitEdit {
            putString(PROPERTY_REG_ID, value)
        }
    }

    companion object {
        private const val SHARED_PREFERENCE_NAME = "GcmPreferences"
        private const val PROPERTY_REG_ID = "registration_id"
    }
}
