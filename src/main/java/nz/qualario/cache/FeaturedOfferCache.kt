/*
 * Disk-backed cache of featured Offer entries under the key v4_featured_offer, with the default
 * 15-minute expiry.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Offer

@SecurityScope
class FeaturedOfferCache : DiskCache<Offer> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_featured_offer")

    private constructor(original: FeaturedOfferCache) : super(original) // for copy()

    override fun copy(): FeaturedOfferCache {
        return FeaturedOfferCache(this)
    }
}
