/*
 * Disk-backed cache of Merchant entries stored under the key v4_all_merchant. It keeps the
 * DiskCache default expiry of 15 minutes.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Merchant

@SecurityScope
class AllMerchantsCache : DiskCache<Merchant> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_all_merchant")

    private constructor(original: AllMerchantsCache) : super(original) // for copy()

    override fun copy(): AllMerchantsCache {
        return AllMerchantsCache(this)
    }
}
