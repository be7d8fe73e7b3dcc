/*
 * Holds one page of results with its total, take and skip counts. A missing total or take falls
 * back to the page's size, and a missing skip falls back to zero.
 */
package nz.qualario.model

import kotlin.math.min

class PaginatedResult<T> @JvmOverloads constructor(val data: List<T>, total: Int? = null, take: Int? = null, skip: Int? = null) {
    val total: Int = total ?: data.size
    val take: Int = take ?: data.size
    val skip: Int = skip ?: 0
    constructor(element: T) : this(listOf(element))

    @Transient
    var endReachedOverride: Boolean? = null

    /**
     * With skip 20, take 10 and total 25, 30 >= 25, so the end is reached; a non-null override
     * wins.
     */
    fun endReached(): Boolean = endReachedOverride ?: (this.skip + this.take >= this.total)

    fun nextPageStart(): Int {
        return min(this.skip + this.take, this.total)
    }

    fun <R> map(func: (T) -> R) : PaginatedResult<R> {
        val result = PaginatedResult(data.map { func.invoke(it) }, this.total,this.take,this.skip)
        result.endReachedOverride = this.endReachedOverride
        return result
    }
}
