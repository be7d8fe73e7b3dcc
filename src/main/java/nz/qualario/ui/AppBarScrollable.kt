/*
 * Declares a single callback, showAppBar, for types that can reveal an app bar.
 */
package nz.qualario.ui

interface AppBarScrollable {
   fun showAppBar()
}
