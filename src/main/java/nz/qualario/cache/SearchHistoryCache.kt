/*
 * Disk-backed cache of search strings kept newest first, where add leaves each item only once;
 * every change replaces the whole list and then calls save.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope

@SecurityScope
class SearchHistoryCache : DiskCache<String> {
    @Inject
    constructor(cacheService: CacheService) : super(cacheService, "v4_search_history")

    constructor(original: SearchHistoryCache) : super(original)

    override fun copy(): SearchHistoryCache {
        return SearchHistoryCache(this)
    }

    // Puts the item at the front of the history, dropping any earlier occurrence
    fun add(item: String) {
        val newList: List<String>
        // For history [a, b, c], adding b gives [b, a, c] and adding d gives [d, a, b, c].
        newList = if (list.contains(item)) {
            listOf(item) + list.filter { it != item }
        } else {
            listOf(item) + list
        }

        list = newList
        save()
    }

    fun remove(item: String) {
        // Removes every occurrence of the item, not just the first.
        val newList = list.filter { it != item }
        list = newList
        save()
    }

    private var isExpired = false
    override fun isExpired(): Boolean {
        return isExpired
    }
}
