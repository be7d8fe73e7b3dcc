/*
 * Disk-backed cache of Region items under the name "v4_region"; copy creates a new instance from
 * this one through the private constructor.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Region

@SecurityScope
class RegionCache : DiskCache<Region> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_region")
    override fun copy(): RegionCache {
        return RegionCache(this)
    }

    private constructor(original: RegionCache) : super(original)
}
