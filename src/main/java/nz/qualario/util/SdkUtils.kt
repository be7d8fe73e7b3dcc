/*
 * Runs a block only on a range of platform API levels and returns null when the device falls
 * outside that range.
 */
package nz.qualario.util

import android.os.Build

/**
 * Upper bound is exclusive by default, so with toVersion 26 a device on SDK 26 runs the action
 * only when inclusive is true.
 */
inline fun <T> toApi(toVersion: Int, inclusive: Boolean = false, action: () -> T): T? {
    if (
        Build.VERSION.SDK_INT < toVersion
        || inclusive && Build.VERSION.SDK_INT == toVersion
    ) {
        return action()
    }
    return null
}

/**
 * Lower bound is inclusive by default, so with fromVersion 21 a device on SDK 21 runs the action.
 */
inline fun <T> fromApi(fromVersion: Int, inclusive: Boolean = true, action: () -> T): T? {
    if (
        Build.VERSION.SDK_INT > fromVersion
        || inclusive && Build.VERSION.SDK_INT == fromVersion
    ) {
        return action()
    }
    return null
}
