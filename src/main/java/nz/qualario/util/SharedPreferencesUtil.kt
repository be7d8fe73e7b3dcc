/*
 * Applies a batch of edits to SharedPreferences in one editor.
 */
package nz.qualario.util

import android.content.SharedPreferences

/**
 * Writes in the background with apply.
 */
fun SharedPreferences.applyEdit(func: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.func()
    editor.apply()
}

/**
 * Writes synchronously with commit, and its success result is discarded.
 */
fun SharedPreferences.commitEdit(func: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.func()
    editor.commit()
}
