package nz.qualario.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.orhanobut.hawk.GsonParser
import com.orhanobut.hawk.Hawk
import com.orhanobut.hawk.HawkBuilder
import nz.qualario.injection.ForApplication
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The token is loaded lazily, after any one-time move of a token out of older Hawk storage.
 */
@Singleton
class AuthService @Inject constructor(@ForApplication val context: Context) {
    companion object {
        const val SHARED_PREF_NAME = "Auth"
        const val TOKEN_KEY = "token"
        const val MIGRATION_COMPLETED = "migration_completed"

        const val HAWK_LEGACY_SHARED_PREF_NAME = "324909sdfsd98098"
        const val HAWK_CURRENT_SHARED_PREF_NAME = "HAWK"
        const val HAWK_SHARED_PREF_SALT_KEY = "asdf3242klj"
    }

    private val sharedPreference = context.getSharedPreferences(SHARED_PREF_NAME, Application.MODE_PRIVATE)

    var authToken: String? = null
        get() {
            // A null cache means preferences are re-read on every call until a token exists.
            if (field == null) {
                // This must run before the read below so a token moved from Hawk is returned on
                // the first read.
                tryMigrateFromHawk()

                field = sharedPreference.getString(TOKEN_KEY, null)
            }

            return field
        }
        set(value) {
            field = value
            // The field is set first so reads see the new value before the asynchronous write
            // lands. Writing null removes the key.
            sharedPreference.edit().putString(TOKEN_KEY, value).apply()
        }

    private fun tryMigrateFromHawk() {
        // The flag is written only as the last step, so if the process dies earlier the migration
        // runs again.
        if (sharedPreference.getBoolean(MIGRATION_COMPLETED, false)) {
            return
        }

        // Hawk has to be initialised before the Hawk.get call below.
        migrateHawk()

        try {
            Hawk.get<String>("sc_auth_token")?.let { hawkAuthToken ->
                sharedPreference.commitEdit { putString(TOKEN_KEY, hawkAuthToken) }
            }
        } catch (e: Exception) {
            // ignored, the migration is marked as completed anyway
        }

        // Hawk data is cleared only after the token has been committed to the new preference.
        removeHawkData()

        sharedPreference.commitEdit { putBoolean(MIGRATION_COMPLETED, true) }
    }

    private fun removeHawkData() {
        context.getSharedPreferences(HAWK_CURRENT_SHARED_PREF_NAME, Application.MODE_PRIVATE).applyEdit {
            clear()
        }
    }

    private fun migrateHawk() {
        // hawk uses a salt key to encrypt data and some versions store this key in a separate shared preference.
        // Here we move the salt key into the preference that holds the data, if it exists.

        val oldSharedPref = context.getSharedPreferences(HAWK_LEGACY_SHARED_PREF_NAME, Application.MODE_PRIVATE)
        val saltKey = oldSharedPref.getString(HAWK_SHARED_PREF_SALT_KEY, null)
        // salt key doesn't exist, we can either proceed or skip, do nothing.
        if (saltKey != null) {
            // Move salt key to new preference
            context.getSharedPreferences(HAWK_CURRENT_SHARED_PREF_NAME, Application.MODE_PRIVATE)
                .commitEdit {
                    putString(HAWK_SHARED_PREF_SALT_KEY, saltKey)
                }

            // clear old preference
            oldSharedPref.commitEdit {
                clear()
            }
        }

        // initialize hawk after the salt key has been moved
        Hawk.init(context)
            .setPassword("SUGAR_SETTINGS")
            .setStorage(HawkBuilder.newSharedPrefStorage(context))
            .setEncryptionMethod(HawkBuilder.EncryptionMethod.HIGHEST)
            .setParser(GsonParser(Gson()))
            .build()
    }
}
