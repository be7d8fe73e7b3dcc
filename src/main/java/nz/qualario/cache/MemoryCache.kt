/*
 * Holds a paged list of items in memory, along with whether every page is loaded and where the
 * next page starts; replace and add each set all three together.
 */
package nz.qualario.cache

import rx.Observable

open class MemoryCache<T> : Cache<T> {
    override var isComplete: Boolean = false
        protected set

    override var nextPageStart: Int = 0
        protected set

    var list: List<T> = emptyList<T>()
        protected set

    @Transient
    private var expired = false

    override fun replace(list: List<T>, isComplete: Boolean, nextPageStart: Int) {
        this.list = list.toList()
        this.isComplete = isComplete
        this.nextPageStart = nextPageStart
    }

    override fun add(list: List<T>, isComplete: Boolean, nextPageStart: Int) {
        this.list = this.list + list
        this.isComplete = isComplete
        this.nextPageStart = nextPageStart
    }

    override val observable: Observable<T>
        get() = Observable.from(list)

    override val size: Int
        get() = list.size

    /**
     * A list that is complete but empty does not count as empty here: zero items with isComplete
     * true gives false.
     */
    override val isEmpty: Boolean
        get() = size == 0 && !isComplete

    open fun expire() {
        expired = true
    }

    override fun isExpired(): Boolean {
        return expired
    }
}
