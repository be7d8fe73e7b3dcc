/*
 * Disk-backed cache of Transaction items under the name "v4_transaction"; copy builds a new
 * instance from this one through the private copy constructor.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Transaction

@SecurityScope
class TransactionCache : DiskCache<Transaction> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_transaction")
    override fun copy(): TransactionCache {
        return TransactionCache(this)
    }

    private constructor(original: TransactionCache) : super(original)
}
