/*
 * Adds file persistence and time-based expiry to the in-memory cache. At construction it copies
 * the list, completeness flag and expiry from a given instance, or else from the copy last saved
 * under cacheKey. nextPageStart is not restored. Each add or replace updates memory first. Then
 * save stamps a new expiry and passes a fresh copy to CacheService for a background write, so
 * later changes to this object do not reach the data being written.
 */
package nz.qualario.cache

import java.util.ArrayList
import java.util.Date
import nz.qualario.util.formatTimeSpan
import timber.log.Timber

abstract class DiskCache<T>(
        @Transient val cacheService: CacheService,
        @Transient val cacheKey: String,
        original: DiskCache<T>? = null) : MemoryCache<T>() {

    private var expiryTime: Date? = null

    init {
        // inject a copy of the in memory cache if supplied
        val source = original ?: cacheService.getData<DiskCache<T>>(cacheKey)

        if (source != null) {
            list = ArrayList(source.list)
            isComplete = source.isComplete
            expiryTime = source.expiryTime
        }
    }

    protected constructor(original: DiskCache<T>): this(original.cacheService, original.cacheKey, original)

    fun save() {
        // Sets expiry to now plus timeoutMinutes; the default of 15 gives 15*60*1000 = 900,000 ms
        // ahead. The Long literal keeps the product from overflowing Int: CardCache's 518,400
        // minutes gives 31,104,000,000 ms.
        expiryTime = Date(Date().time + (timeoutMinutes * 60 * 1000L))

        cacheService.saveData(cacheKey, copy())
    }

    override fun add(list: List<T>, isComplete: Boolean, nextPageStart: Int) {
        super.add(list, isComplete, nextPageStart)

        save()
    }

    override fun replace(list: List<T>, isComplete: Boolean, nextPageStart: Int) {
        super.replace(list, isComplete, nextPageStart)

        save()
    }

    /**
     * Setting the expiry to the epoch makes isExpired return true without clearing any data. The
     * change reaches disk only at the next save.
     */
    override fun expire() {
        expiryTime = Date(0)
    }

    /**
     * A cache with no expiry, because save has never stamped one, counts as not expired.
     */
    override fun isExpired(): Boolean {
        val expiry = expiryTime
        if (expiry == null) {
            Timber.d("%s no expiry date", this.javaClass.simpleName)
            return false
        } else {
            val hasExpired = expiry!!.before(Date())

            if (hasExpired)
                Timber.d("%s expired %s ago", this.javaClass.simpleName, formatTimeSpan(Date().time - expiry!!.time))
            else
                Timber.d("%s expiring in %s", this.javaClass.simpleName, formatTimeSpan(expiry!!.time - Date().time))

            return hasExpired
        }
    }

    /**
     * Each subclass returns a new instance of its own type built from this one, so the saved file
     * records that subclass and a later read rebuilds it.
     */
    protected abstract fun copy(): DiskCache<T>

    protected open val timeoutMinutes: Int
        get() = 15
}
