/*
 * Disk-backed cache of Offer items under the name "v4_nearby_offer"; copy builds a new instance
 * from this one via the private constructor.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Offer

@SecurityScope
class NearbyOfferCache : DiskCache<Offer> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_nearby_offer")
    override fun copy(): NearbyOfferCache {
        return NearbyOfferCache(this)
    }

    private constructor(original: NearbyOfferCache) : super(original)
}
