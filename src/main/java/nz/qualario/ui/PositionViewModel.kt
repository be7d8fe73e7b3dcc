/*
 * Wraps an item with flags marking whether it is first or last in its list.
 */
package nz.qualario.ui

data class PositionViewModel<out T>(
    val data: T,
    val isFirst: Boolean,
    val isLast: Boolean
)
