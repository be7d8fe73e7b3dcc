/*
 * Disk-backed cache for the user's Card under the key v4_card, kept far longer than the default
 * 15-minute expiry.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Card

@SecurityScope
class CardCache : DiskCache<Card> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_card")

    private constructor(original: CardCache) : super(original) // for copy()

    override fun copy(): CardCache {
        return CardCache(this)
    }

    /**
     * Kotlin's first() throws NoSuchElementException on an empty list, so check isEmpty before
     * reading card.
     */
    val card: Card get() {
        return list.first()
    }

    override val timeoutMinutes: Int
        get() = 60 * 24 * 360 // 360 days
}
