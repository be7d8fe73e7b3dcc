/*
 * Builds a merchant's activity tab, a paged list of the member's transactions there. getObservable
 * asks the API for transactions at this merchant, newest first, starting at the offset in
 * loadingInfo. getSubscriber relays each page, or reports failure after logging and showing a
 * snackbar. createAdapter and createEmptyView set the lateinit fields, so they must run before
 * showEmptyView. The cache is one lazily created MemoryCache, returned for any merchant passed in.
 */
package nz.qualario.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.SortOrder
import nz.qualario.cache.Cache
import nz.qualario.cache.MemoryCache
import nz.qualario.injection.ForActivity
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.model.Transaction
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

class MerchantTransactionTab @Inject constructor(
        private val apiService: ApiService,
        val fragment: Fragment,
        @ForActivity val context: Context
) : TabDelegate<Transaction, Merchant> {
    /**
     * Assigned in createAdapter and not read anywhere else in this class.
     */
    private lateinit var adapter: PositionBinderAdapter2<Transaction, *>
    /**
     * Created on first access; getCache returns this same instance whatever merchant it is given.
     */
    val cache by lazy { MemoryCache<Transaction>() }
    private lateinit var emptyViewBinding: ViewBinding2<Boolean, *>
    override val backgroundResource = R.color.grey_background

    override fun getSubscriber(loadingInfo: LoadingInfo, listener: TabDelegate.TabDelegateRequestListener<Transaction>) =
            object : Subscriber<PaginatedResult<Transaction>>() {
                override fun onCompleted() {}

                // Logs, shows a snackbar on the fragment's view, then reports failure for this
                // loadingInfo.
                override fun onError(e: Throwable) {
                    Logger.errorIgnoreNetwork(e, "Get transaction error")
                    Utils.showSnackbarForNetworkError(fragment.view, e, "Sorry your activity cannot be retrieved at the moment, please try again later.")
                    listener.onRequestFailed(loadingInfo)
                }

                override fun onNext(rewards: PaginatedResult<Transaction>) {
                    // Forwards the page's items, whether the end was reached and the start offset
                    // for the next page.
                    listener.onRequestSucceeded(rewards.data, rewards.endReached(), rewards.nextPageStart(), loadingInfo)
                }
            }

    override fun getCache(data: Merchant): Cache<Transaction> {
        return cache
    }

    override fun createAdapter(): PositionBinderAdapter2<Transaction, *> {
        adapter = PositionBinderAdapter2(TransactionListItemViewBinder(false))
        return adapter
    }

    override fun trackScreen() {
        TrackingUtils.trackPageView("Merchant Transaction List")
    }

    override fun getTabText(data: Merchant): String {
        return "Activity"
    }

    /**
     * Unlike the rewards tab, this passes loadingInfo.start, so each call requests one page from
     * that position. The merchantId filter limits results to this merchant, and DESCENDING sort
     * order puts the newest transactions first.
     */
    override fun getObservable(loadingInfo: LoadingInfo, data: Merchant): Observable<PaginatedResult<Transaction>> =
            apiService.getTransactions(loadingInfo.start, merchantId = data.id, sortOrder = SortOrder.DESCENDING)
                    .compose(RxUtils.extractResponse())
                    .compose(RxUtils.applySchedulers())

    override fun createEmptyView(parentView: ViewGroup, data: Merchant): View {
        // The message names the merchant, and the binding stored here is the one showEmptyView
        // binds.
        emptyViewBinding = ViewBinding2(EmptyListItemBinder("No activity. Visit ${data!!.name} to earn points.", R.drawable.ic_transaction_empty), parentView)
        return emptyViewBinding.view
    }

    override fun showEmptyView(show: Boolean, data: Merchant) {
        emptyViewBinding.bind(show)
    }

    /**
     * ContextCompat.getDrawable can return null, hence the nullable return type.
     */
    override fun getDivider(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.shape_divider_avatar_in_card)
    }
}
