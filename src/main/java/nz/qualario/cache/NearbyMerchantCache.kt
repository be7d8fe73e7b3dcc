/*
 * Disk-backed cache of Merchant items under the name "v4_nearby_merchant"; copy builds a new
 * instance from this one through the private copy constructor.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Merchant

@SecurityScope
class NearbyMerchantCache : DiskCache<Merchant> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_nearby_merchant")
    override fun copy(): NearbyMerchantCache {
        return NearbyMerchantCache(this)
    }

    private constructor(original: NearbyMerchantCache) : super(original)
}
