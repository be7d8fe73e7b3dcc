/*
 * Disk-backed cache holding a single User as a one-item list, with timeoutMinutes overridden to 0.
 */
package nz.qualario.cache

import javax.inject.Inject
import nz.qualario.injection.SecurityScope
import nz.qualario.model.User

@SecurityScope
class UserCache : DiskCache<User> {
    @Inject constructor(cacheService: CacheService) : super(cacheService, "v4_user")
    override fun copy(): UserCache {
        return UserCache(this)
    }

    private constructor(original: UserCache) : super(original)

    override val timeoutMinutes: Int get() {
        return 0
    }

    /**
     * Reading needs a user to be set first, since first() throws on an empty list; writing marks
     * the list complete.
     */
    var user: User
        get() = list.first()
        set(user) {
            replace(listOf(user), true, 0)
        }
}
