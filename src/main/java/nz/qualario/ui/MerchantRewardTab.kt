/*
 * Builds a merchant's rewards tab for a TabDelegate list. getObservable fetches the merchant with
 * rewards expanded and membership included, stamps each reward with the member's available points
 * and sorts the rewards by cost. getSubscriber passes the result or a failure on to the listener.
 * createAdapter and createEmptyView must run before onItemClick and showEmptyView, because they
 * set the lateinit fields those read. A click hands the chosen reward to redeemHandler.
 */
package nz.qualario.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.Expand
import nz.qualario.api.Include
import nz.qualario.cache.Cache
import nz.qualario.cache.MemoryCache
import nz.qualario.injection.ForActivity
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.model.Reward
import nz.qualario.util.Logger
import nz.qualario.util.RxUtils
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.view.PositionBinderAdapter2
import nz.qualario.view.ViewBinding2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate

import rx.Observable
import rx.Subscriber

class MerchantRewardTab @Inject constructor(
        private val apiService: ApiService,
        val fragment: Fragment,
        @ForActivity val context: Context,
        val redeemHandler: RedeemHandler
) : TabDelegate<Reward, Merchant> {
    /**
     * Assigned only in createAdapter; calling onItemClick before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PositionBinderAdapter2<Reward, *>
    /**
     * Created on first access, then returned for every merchant, since getCache ignores its
     * argument.
     */
    val cache by lazy { MemoryCache<Reward>() }
    /**
     * Set by createEmptyView; showEmptyView needs that call to have happened first.
     */
    private lateinit var emptyViewBinding: ViewBinding2<Boolean, *>
    override val backgroundResource = R.color.grey_background

    override fun getSubscriber(loadingInfo: LoadingInfo, listener: TabDelegate.TabDelegateRequestListener<Reward>) =
            object : Subscriber<PaginatedResult<Reward>>() {
                override fun onCompleted() {}

                // Logs the error, shows a snackbar on the fragment's view and reports failure with
                // the same loadingInfo, so the listener can tell which request failed.
                override fun onError(e: Throwable) {
                    Logger.errorIgnoreNetwork(e, "Get rewards error")
                    Utils.showSnackbarForNetworkError(fragment.view, e, "Sorry your rewards cannot be retrieved at the moment, please try again later.")
                    listener.onRequestFailed(loadingInfo)
                }

                override fun onNext(rewards: PaginatedResult<Reward>) {
                    // Passes the page's items, whether the list is finished and where the next
                    // page starts.
                    listener.onRequestSucceeded(rewards.data, rewards.endReached(), rewards.nextPageStart(), loadingInfo)
                }
            }

    override fun getCache(data: Merchant): Cache<Reward> {
        return cache
    }

    override fun createAdapter(): PositionBinderAdapter2<Reward, *> {
        adapter = PositionBinderAdapter2(RewardListItemViewBinder())
        return adapter
    }

    override fun trackScreen() {
        TrackingUtils.trackPageView("Merchant Reward List")
    }

    override fun getTabText(data: Merchant): String {
        return "Rewards"
    }

    /**
     * loadingInfo is not sent to the API: one merchant request returns the whole reward list, so
     * every call yields the same full list.
     */
    override fun getObservable(loadingInfo: LoadingInfo, data: Merchant): Observable<PaginatedResult<Reward>> {
        return apiService.getMerchant(data.id, Expand.REWARDS, include = Include.MEMBERSHIP)
                .compose(RxUtils.extractResponse())
                .map { merchant ->
                    // Each reward carries the member's available points at this merchant
                    PaginatedResult(merchant.rewards?.map {
                        // Points fall back to 0 when the merchant has no membership or balance;
                        // with a balance of 120, every reward gets pointsAvailable 120. The list
                        // is then sorted cheapest first, and a null rewards list becomes an empty
                        // result.
                        it.copy(pointsAvailable = merchant?.membership?.balance?.pointsAvailable ?: 0)
                    }?.sortedBy { it.points } ?: listOf())
                }
                .compose(RxUtils.applySchedulers())
    }

    override fun createEmptyView(parentView: ViewGroup, data: Merchant): View {
        // The message names the merchant, and the binding stored here is the one showEmptyView
        // later binds.
        emptyViewBinding = ViewBinding2(EmptyListItemBinder("No rewards are available at ${data!!.name}.", R.drawable.ic_reward_empty), parentView)
        return emptyViewBinding.view
    }

    override fun showEmptyView(show: Boolean, data: Merchant) {
        emptyViewBinding.bind(show)
    }

    override fun isTabVisible(data: Merchant): Boolean {
        // Hidden when the merchant's flag is false.
        return data?.areRewardsAvailable ?: false
    }

    override fun getDivider() = ContextCompat.getDrawable(context, R.drawable.shape_divider_avatar_in_card)

    /**
     * position indexes the adapter from createAdapter; a null item throws at !! rather than
     * reaching redeemHandler.
     */
    override fun onItemClick(view: View, position: Int) {
        val item = adapter.getItem(position)
        redeemHandler.onRedeemReward(item!!)
    }
}
