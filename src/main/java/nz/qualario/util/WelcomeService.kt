/*
 * Tracks in private shared preferences whether the current welcome version has been seen. isLatest
 * compares the stored integer with WELCOME_VERSION, and markLatest stores it.
 */
package nz.qualario.util

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

import nz.qualario.injection.ForApplication

@Singleton
class WelcomeService
@Inject constructor(@ForApplication val context: Context) {
    private val SHARED_PREFERENCE_NAME = "WelcomePreferences"
    private val WELCOME_VERSION_KEY = "WelcomeVersion"

    private val sharedPreference: SharedPreferences

    private val WELCOME_VERSION = 1

    init {
        sharedPreference = context.getSharedPreferences(
                SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    // A missing key reads as 0, so a fresh install reports false until markLatest runs. Raising
    // WELCOME_VERSION makes it false again.
    val isLatest: Boolean
        get() {
            val storedVersion = sharedPreference.getInt(WELCOME_VERSION_KEY, 0)
            return storedVersion == WELCOME_VERSION
        }

    fun markLatest() {
        sharedPreference.edit().putInt(WELCOME_VERSION_KEY, WELCOME_VERSION).apply()
    }
}
