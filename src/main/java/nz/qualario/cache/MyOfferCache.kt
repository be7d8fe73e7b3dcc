/*
 * Disk-backed cache of Offer items under the name "v4_my_offer"; copy creates a new instance from
 * this one via the private constructor.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Offer

@SecurityScope
class MyOfferCache : DiskCache<Offer> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_my_offer")
    override fun copy(): MyOfferCache {
        return MyOfferCache(this)
    }

    private constructor(original: MyOfferCache) : super(original)
}
