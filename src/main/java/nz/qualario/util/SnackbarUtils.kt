/*
 * Shows long snackbars on a view and turns throwables into user-facing messages.
 */
package nz.qualario.util

import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.io.IOException

fun View.showSnackbar(networkError: Throwable) {
    showSnackbar(networkError.getNetworkExceptionMessage())
}

/**
 * Any exception from building or showing the snackbar is swallowed, so callers never need their
 * own guard.
 */
fun View.showSnackbar(message: String) {
    try {
        Snackbar.make(
            this,
            message,
            Snackbar.LENGTH_LONG
        ).show()
    } catch(e: Exception) {
        // Failures to show the snackbar are ignored
    }
}

fun View.showSnackbarGeneralError() {
    showSnackbar("Sorry something went wrong. Please try again.")
}

/**
 * An IOException always yields the connection message and ignores preferredMessage. Other errors
 * use preferredMessage, or the generic text when it is null.
 */
fun Throwable.getNetworkExceptionMessage(preferredMessage: String? = null): String {
    return when (this) {
        is IOException -> "Can't connect to the internet. Please check your connection."
        else -> preferredMessage ?: "Sorry something went wrong. Please try again."
    }
}
