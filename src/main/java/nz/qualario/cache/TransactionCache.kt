package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.Transaction

@SecurityScope
class TransactionCache @Inject constructor(cacheService: CacheService) :
        DiskCache<Transaction>(cacheService, "v4_transaction") {
    /**
     * Unlike the other caches, this returns a non-null copy.
     */
    override fun copy(): TransactionCache {
        return TransactionCache(this)
    }

    private constructor(original: TransactionCache) : super(original)
}
