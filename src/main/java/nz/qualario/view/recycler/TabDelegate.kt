/*
 * Describes one tab of paged list content for a parent value: its label, cache, data source,
 * adapter, background, and empty or divider views. getObservable yields paged results for a
 * LoadingInfo, and getSubscriber builds a Subscriber for that same LoadingInfo that reports
 * success or failure to a TabDelegateRequestListener.
 */
package nz.qualario.view.recycler

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import nz.qualario.cache.Cache
import nz.qualario.model.PaginatedResult
import rx.Observable
import rx.Subscriber

interface TabDelegate<TData: Any, TParent> {
    interface TabDelegateRequestListener<T> {
        fun onRequestSucceeded(listData: List<T>, isComplete: Boolean, nextPageStart: Int, loadingInfo: LoadingInfo)
        fun onRequestFailed(loadingInfo: LoadingInfo)
    }

    fun getTabText(data: TParent): String
    fun getCache(data: TParent): Cache<TData>
    fun getObservable(loadingInfo: LoadingInfo, data: TParent): Observable<PaginatedResult<TData>>
    fun trackScreen()

    fun getSubscriber(loadingInfo: LoadingInfo, listener: TabDelegateRequestListener<TData>): Subscriber<PaginatedResult<TData>>
    fun createAdapter(): ArrayRecyclerAdapter<*, out RecyclerView.ViewHolder>
    @get:DrawableRes
    val backgroundResource: Int
    /**
     * The defaults give no empty view and no divider, ignore clicks, and show the tab for every
     * parent.
     */
    fun createEmptyView(parentView: ViewGroup, data: TParent): View? { return null }
    fun showEmptyView(show: Boolean, data: TParent) { }
    fun onItemClick(view: View, position: Int) {}
    fun getDivider(): Drawable? { return null }
    fun isTabVisible(data: TParent): Boolean = true
}
