/*
 * Runs a block against a new fragment transaction and commits it straight after, so callers only
 * describe the changes.
 */
package nz.qualario.util

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun FragmentManager.performTransaction(transaction: FragmentTransaction.() -> Unit) {
    val fragmentTransaction = beginTransaction()
    fragmentTransaction.transaction()
    fragmentTransaction.commit()
}
