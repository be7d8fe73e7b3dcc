/*
 * Routes data reads through per-entity caches and the API: each read picks the API alone, the
 * cached data followed by an API fetch, or the cache alone, depending on the cache's state. Each
 * API fetch writes its result back into its cache in doOnNext, so later reads can be served from
 * the cache. Follow, unfollow and subscription updates either expire the nearby and my-merchant
 * caches or rewrite the cached user once the server responds. Loading cards creates a "phone" card
 * when the fetched list has none, then fetches the list again.
 */
package nz.qualario.api

import java.util.Date
import javax.inject.Inject
import nz.qualario.cache.AllMerchantsCache
import nz.qualario.cache.Cache
import nz.qualario.cache.CardCache
import nz.qualario.cache.MyMerchantCache
import nz.qualario.cache.NearbyMerchantCache
import nz.qualario.cache.RegionCache
import nz.qualario.cache.UserCache
import nz.qualario.injection.SecurityScope
import nz.qualario.model.BooleanPatchUpdate
import nz.qualario.model.Card
import nz.qualario.model.ClaimOfferRequest
import nz.qualario.model.CreateCardRequest
import nz.qualario.model.FollowMerchantRequest
import nz.qualario.model.MemberOffer
import nz.qualario.model.Membership
import nz.qualario.model.Merchant
import nz.qualario.model.PatchRequestBuilder
import nz.qualario.model.PatchUpdate
import nz.qualario.model.Region
import nz.qualario.model.User
import nz.qualario.util.RxUtils
import nz.qualario.util.extractResponse
import okhttp3.ResponseBody
import rx.Observable

@SecurityScope
class DataService @Inject constructor(
    private val apiService: ApiService,
    private val nearbyMerchantCache: NearbyMerchantCache,
    private val allMerchantsCache: AllMerchantsCache,
    private val userCache: UserCache,
    private val cardCache: CardCache,
    private val myMerchantCache: MyMerchantCache,
    private val regionCache: RegionCache
) {
    fun getUser(): Observable<User> = getCacheThenApi(userCache, getUserApi())

    private fun <T> getCacheThenApi(
        cache: Cache<T>,
        apiObservable: Observable<T>
    ): Observable<T> {
        // Emptiness is checked first, so an empty cache goes straight to the API even if it is
        // also expired. An expired cache emits its cached data and then the API result, so
        // subscribers can get two emissions.
        return when {
            cache.isEmpty -> apiObservable
            cache.isExpired() -> cache.observable.concatWith(apiObservable)
                .compose(RxUtils.swallowNetworkErrorIfCacheExists<T>())
            else -> cache.observable
        }
    }

    private fun <T> getListCacheThenApi(
        cache: Cache<T>,
        apiObservable: Observable<List<T>>
    ): Observable<List<T>> {
        return when {
            cache.isEmpty -> apiObservable
            // The cache emits single items, so toList gathers them into one list first.
            // Subscribers then get the cached list followed by the fresh list.
            cache.isExpired() -> cache.observable.toList().concatWith(apiObservable)
                .compose(RxUtils.swallowNetworkErrorIfCacheExists())
            else -> cache.observable.toList()
        }
    }
    fun getMerchants(): Observable<List<Merchant>> =
        getListCacheThenApi(allMerchantsCache, getMerchantsApi())

    fun followMerchant(merchant: Merchant): Observable<Membership> =
        when {
            // With no membership yet, a new one is created through the follow endpoint. Otherwise
            // the existing membership is patched back to subscribed.
            merchant.membership == null ->
                apiService.followMerchant(FollowMerchantRequest(merchant.id))
                    .extractResponse().doOnNext {
                        nearbyMerchantCache.expire()
                        myMerchantCache.expire()
                    }
            else ->
                updateSubscription(merchant.id,
                    userCache.user.id,
                    subscribed = true,
                    emailAllowed = true).flatMap {
                    // The response body is ignored. The caller's merchant object is changed in
                    // place, so anything holding that instance sees the new state.
                    merchant.membership!!.emailAllowedAt = Date()
                    merchant.membership!!.subscribed = true
                    return@flatMap Observable.just(merchant.membership)
                }
        }

    fun unfollowMerchant(merchant: Merchant): Observable<Membership> =
        updateSubscription(merchant.id, userCache.user.id, subscribed = false).flatMap {
            // This requires a non-null membership; for a merchant that was never followed, the !!
            // throws inside flatMap.
            merchant.membership!!.subscribed = false
            return@flatMap Observable.just(merchant.membership)
        }

    fun claimOffer(offerDefinitionId: String): Observable<MemberOffer> =
        apiService.claimOffer(ClaimOfferRequest(offerDefinitionId)).extractResponse()

    fun updateSubscription(merchantId: String,
                           userId: String,
                           subscribed: Boolean? = null,
                           emailAllowed: Boolean? = null): Observable<ResponseBody> {

        // Unfollow passes only subscribed = false, so emailAllowed stays null in that call.
        val update = PatchRequestBuilder()
            .replace("subscribed", subscribed)
            .replace("emailAllowed", emailAllowed)
            .build()
        // The caches expire only when a response is emitted; a failed call leaves them as they
        // were.
        return apiService.updateMembership(merchantId, userId, update).extractResponse().doOnNext {
            nearbyMerchantCache.expire()
            myMerchantCache.expire()
        }
    }

    fun updateSubscription(userId: String,
                           subscribed: Boolean): Observable<ResponseBody> {

        // This patches the user record itself, not a merchant membership.
        val update :  MutableList<PatchUpdate> =
            mutableListOf(BooleanPatchUpdate("replace", "/subscribed", subscribed))

        return apiService.updateUser(userId, update).extractResponse()
            .doOnNext {
                // copy keeps every other cached user field and changes only subscribed.
                userCache.user = userCache.user.copy(subscribed = subscribed)
            }
    }

    /**
     * The large take value asks for every merchant in a single page. Merchants missing either
     * coordinate are dropped before caching, so cached readers never see them.
     */
    private fun getMerchantsApi(): Observable<List<Merchant>> =
        apiService.getMerchants(take = 999999, sort = Sort.COORD)
                .extractResponse().map { it.data }.map { merchants ->
                    merchants.filter { it.latitude != null && it.longitude != null } }.doOnNext {
                        allMerchantsCache.replace(it, true, 0)
                    }

    /**
     * The single user is wrapped in a list because the cache's replace takes a list.
     */
    fun getUserApi(): Observable<User> =
        apiService.getUser().extractResponse().doOnNext { userCache.replace(listOf(it), true, 0) }

    private fun getUserCached(): Observable<User> = userCache.observable

    fun getCards(): Observable<List<Card>> = getListCacheThenApi(cardCache, getAllCardsOrCreatePhoneCard())

    private fun createCard(): Observable<Card> =
        apiService.createCard(CreateCardRequest("phone")).extractResponse()

    internal fun getCardsApi(): Observable<List<Card>> =
        apiService.getCards().extractResponse().map { it.data }
            .doOnNext{ cardCache.replace(it, true, 0) }


    /**
     * For example, fetched types ["visa"] have no "phone" card, so one is created and the list is
     * fetched again; each fetch replaces the cache. Types ["phone","visa"] are returned unchanged.
     * The second fetch is not checked again.
     */
    private fun getAllCardsOrCreatePhoneCard(): Observable<List<Card>>  =
        getCardsApi().flatMap { cards ->
            cards.mapNotNull { it.cardType.takeIf { it == "phone" } }
                .firstOrNull()?.let { Observable.just(cards) } ?: run {
                createCard().flatMap { getCardsApi() }
            }
        }

    private fun getRegionsApi(): Observable<List<Region>> =
        apiService.getRegions().extractResponse().map { it.data }.doOnNext { regionCache.replace(it, true, 0) }

    fun getRegions(): Observable<List<Region>> = getListCacheThenApi(regionCache, getRegionsApi())
}
