/*
 * Pairs an item with first/last flags and an optional header label.
 */
package nz.qualario.ui

class HeaderPositionViewModel<out T>(
        val data: T,
        val isFirst: Boolean,
        val isLast: Boolean,
        val header: String?
)
