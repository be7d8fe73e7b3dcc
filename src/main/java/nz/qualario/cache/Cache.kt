/*
 * Contract for a paged cache: it holds the items loaded so far, whether every page has arrived,
 * where the next page starts, and whether the data has expired.
 */
package nz.qualario.cache

import rx.Observable

interface Cache<T> {
    val observable: Observable<T>
    val size: Int
    val isEmpty: Boolean
    val isComplete: Boolean
    val nextPageStart: Int
    fun isExpired(): Boolean
    fun add(list: List<T> , isComplete: Boolean, nextPageStart: Int)
    fun replace(list: List<T>, isComplete: Boolean, nextPageStart: Int)
}
