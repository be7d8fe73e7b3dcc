/*
 * Serves a fixed list of strings as tab content. The observable emits the constructor's items
 * once, wrapped in a PaginatedResult, and the subscriber forwards that page to the listener. Rows
 * are inflated from the platform's one-line list layout and filled by the nested binder.
 */
package nz.qualario.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import nz.qualario.R
import nz.qualario.cache.MemoryCache
import nz.qualario.model.PaginatedResult
import nz.qualario.util.inflate
import nz.qualario.view.BinderAdapter
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate
import rx.Observable
import rx.Subscriber

class DummyTab<T>(val title: String, val items: List<String>) : TabDelegate<String, T> {

    /**
     * Created on first access and then returned for every data value, so all callers share one
     * cache.
     */
    val cache: MemoryCache<String> by lazy { MemoryCache<String>() }

    override fun getTabText(data: T): String = title

    override val backgroundResource: Int = R.color.grey_background

    override fun getCache(data: T) = cache

    override fun createAdapter() = BinderAdapter(ViewBinder())

    override fun getObservable(loadingInfo: LoadingInfo, data: T): Observable<PaginatedResult<String>> {
        // Ignores loadingInfo, so every request emits the same complete list.
        return Observable.just(PaginatedResult(items))
    }

    override fun getSubscriber(loadingInfo: LoadingInfo, listener: TabDelegate.TabDelegateRequestListener<String>): Subscriber<PaginatedResult<String>> {
        return object : Subscriber<PaginatedResult<String>>() {
            override fun onCompleted() {
            }

            /**
             * The error is not logged; the listener is only told which request failed.
             */
            override fun onError(e: Throwable) {
                listener.onRequestFailed(loadingInfo)
            }

            override fun onNext(data: PaginatedResult<String>) {
                // The third argument is fixed at 0 rather than taken from the result.
                listener.onRequestSucceeded(data.data,
                        data.endReached(), 0, loadingInfo)
            }
        }
    }

    override fun createEmptyView(parentView: ViewGroup, data: T): View? {
        return null
    }

    override fun showEmptyView(show: Boolean, data: T) {
    }

    override fun trackScreen() {
    }

    internal class ViewBinder : nz.qualario.view.ViewBinder<String> {
        override fun createView(parent: ViewGroup): View {
            return parent.inflate(android.R.layout.simple_list_item_1)
        }

        override fun bind(text: String, view: View) {
            view.findViewById<TextView>(android.R.id.text1).text = text
        }
    }
}
