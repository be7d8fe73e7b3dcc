/*
 * Disk-backed cache of Merchant items under the name "v4_my_merchant"; copy builds a new instance
 * from this one through the private copy constructor.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Merchant

@SecurityScope
class MyMerchantCache : DiskCache<Merchant> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_my_merchant")
    override fun copy(): MyMerchantCache {
        return MyMerchantCache(this)
    }

    private constructor(original: MyMerchantCache) : super(original)
}
