/*
 * Provides conditional scope helpers, null defaults, list replacement and a network check.
 */
package nz.qualario.util

import android.content.Context
import nz.qualario.network.NetworkMonitor

fun <T, R> T.letIf(
    condition: Boolean,
    trueBlock: (T) -> R,
    falseBlock: (T) -> R
): R = if (condition) trueBlock(this) else falseBlock(this)

/**
 * When the condition is false, the receiver is returned unchanged and the block never runs.
 */
fun <T> T.letIf(
    condition: Boolean,
    block: (T) -> T
): T = if (condition) block(this) else this

fun <T, R> T.runIf(
    condition: Boolean,
    trueBlock: T.() -> R,
    falseBlock: T.() -> R
): R = if (condition) this.trueBlock() else this.falseBlock()

/**
 * Same as the letIf form, but the block uses the receiver as this.
 */
fun <T> T.runIf(
    condition: Boolean,
    block: T.() -> T
): T = if (condition) this.block() else this

/**
 * The block receives the non-null variable. A null variable returns the receiver unchanged.
 */
fun <T, V: Any> T.runIfNotNull(
    variable: V?,
    block: T.(V) -> T
): T = variable?.let { this.block(it) } ?: this

/**
 * R is non-null, so falseBlock runs only when the variable is null.
 */
fun <T, V: Any, R: Any> T.runIfNotNull(
    variable: V?,
    trueBlock: T.(V) -> R,
    falseBlock: T.() -> R
): R = variable?.let { this.trueBlock(it) } ?: this.falseBlock()

fun Float?.orZero(): Float = this ?: 0f

fun Int?.orZero(): Int = this ?: 0

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

/**
 * The fallback is computed only when the receiver is null.
 */
inline fun <T> T?.orElse(elseValue: () -> T): T = this ?: elseValue()

/**
 * Replaces the first match of old at its position in a copy, so [a, b, c].replaced(b, x) gives [a,
 * x, c]. If old is absent, indexOf gives -1 and removeAt throws IndexOutOfBoundsException.
 */
fun <T> List<T>.replaced(old: T, new: T): List<T> {
    val index = indexOf(old)
    return toMutableList().apply {
        removeAt(index)
        add(index, new)
    }.toList()
}

/**
 * Delegates to NetworkMonitor.isNetworkAvailable.
 */
fun hasInternetConnection(context: Context): Boolean = NetworkMonitor.isNetworkAvailable(context)
