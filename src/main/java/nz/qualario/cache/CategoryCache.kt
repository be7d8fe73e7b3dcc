/*
 * Disk-backed cache of Category entries under the key v4_category, with the default 15-minute
 * expiry.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Category

@SecurityScope
class CategoryCache : DiskCache<Category> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_category")

    private constructor(original: CategoryCache) : super(original) // for copy()

    override fun copy(): CategoryCache {
        return CategoryCache(this)
    }
}
