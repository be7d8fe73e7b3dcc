/*
 * Base for tabs that list merchants under some parent type TParent. A subclass supplies only the
 * adapter property and the empty-view text, while the final hooks here build the adapter result
 * and the empty view, so every merchant list gets the same icon and binding. getSubscriber sends
 * each page to the listener, and on error it logs, shows a snackbar and reports failure. The
 * constructor keeps services for subclasses; topFragmentManager, locationService and tag are not
 * read here.
 */
package nz.qualario.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.location.LocationService
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.util.Logger
import nz.qualario.util.Utils
import nz.qualario.view.PositionBinderAdapter2
import nz.qualario.view.ViewBinding2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate

import rx.Subscriber

abstract class MerchantTab<TParent>(
        val apiService: ApiService,
        val context: Context,
        val fragment: Fragment,
        val topFragmentManager: FragmentManager,
        val locationService: LocationService,
        val tag: String) : TabDelegate<Merchant, TParent> {
    override val backgroundResource = R.color.grey_background
    private lateinit var emptyViewBinding: ViewBinding2<Boolean, *>

    /**
     * Final so that subclasses provide the adapter through adapter and cannot replace this
     * hook.
     */
    final override fun createAdapter(): PositionBinderAdapter2<Merchant, *> {
        // Returns whatever the subclass's adapter getter yields at that moment; a getter that
        // builds a new adapter would hand out a new one on each call.
        return adapter;
    }

    final override fun createEmptyView(parentView: ViewGroup, data: TParent): View {
        // getEmptyViewText is read once here, so its text is fixed when the view is built; the
        // TParent data is not used.
        emptyViewBinding = ViewBinding2(EmptyListItemBinder(getEmptyViewText(), R.drawable.ic_merchant_empty), parentView)
        return emptyViewBinding.view
    }

    final override fun showEmptyView(show: Boolean, data: TParent) {
        // Needs createEmptyView to have run first, or the lateinit binding throws.
        emptyViewBinding.bind(show)
    }

    abstract fun getEmptyViewText(): String;

    abstract val adapter: PositionBinderAdapter2<Merchant, *>

    override fun getSubscriber(loadingInfo: LoadingInfo, listener: TabDelegate.TabDelegateRequestListener<Merchant>) =
            object : Subscriber<PaginatedResult<Merchant>>() {
                override fun onCompleted() {}

                // On failure the listener gets the original loadingInfo, so the request it belongs
                // to can be marked as failed.
                override fun onError(e: Throwable) {
                    Logger.errorIgnoreNetwork(e, "Get merchant error")
                    Utils.showSnackbarForNetworkError(fragment.view, e, "Sorry your businesses cannot be retrieved at the moment, please try again later.")
                    listener.onRequestFailed(loadingInfo)
                }

                override fun onNext(paginatedResult: PaginatedResult<Merchant>) {
                    listener.onRequestSucceeded(paginatedResult.data, paginatedResult.endReached(), paginatedResult.nextPageStart(), loadingInfo)
                }
            }
}
