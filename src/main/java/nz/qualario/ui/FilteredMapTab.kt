/*
 * Adapts a Filter to the paged-tab contract without fetching anything: the single page it "loads"
 * is the filter itself, wrapped as a one-item result. getObservable stores the incoming filter in
 * a property, and the subscriber forwards each emitted result or any error to the tab's request
 * listener. The adapter and cache are created once per instance and are returned on every request.
 * The nested binder inflates a placeholder layout and writes nothing into it.
 */
package nz.qualario.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import nz.qualario.R
import nz.qualario.cache.Cache
import nz.qualario.cache.MemoryCache
import nz.qualario.model.Filter
import nz.qualario.model.PaginatedResult
import nz.qualario.util.inflate
import nz.qualario.view.BinderAdapter
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate
import rx.Observable
import rx.Subscriber

abstract class FilteredMapTab(val fragment: Fragment) : TabDelegate<Filter, Filter> {
    /**
     * This is only assigned in getObservable, so reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filter: Filter
    val adapter = BinderAdapter<Filter>(ViewBinder())
    /**
     * Created on first access and then shared by every getCache call, whatever filter is passed
     * in.
     */
    val cache: Cache<Filter> by lazy { MemoryCache<Filter>() }
    override val backgroundResource = android.R.color.transparent

    override fun getObservable(loadingInfo: LoadingInfo, data: Filter): Observable<PaginatedResult<Filter>> {
        filter = data
        // Emits exactly one page holding only the given filter, then completes.
        return Observable.just(PaginatedResult(arrayListOf<Filter>(data)))
    }

    override fun getSubscriber(loadingInfo: LoadingInfo, listener: TabDelegate.TabDelegateRequestListener<Filter>): Subscriber<PaginatedResult<Filter>> {
        return object : Subscriber<PaginatedResult<Filter>>() {

            /**
             * Nothing is needed here, because the listener has already been told about the result
             * in onNext.
             */
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                // The exception is dropped; the listener only learns which load failed.
                listener.onRequestFailed(loadingInfo)
            }

            override fun onNext(paginatedResult: PaginatedResult<Filter>) {
                listener.onRequestSucceeded(paginatedResult.data, paginatedResult.endReached(), paginatedResult.nextPageStart(), loadingInfo)
            }
        }
    }

    override fun getCache(data: Filter): Cache<Filter> {
        return cache
    }

    override fun createAdapter(): BinderAdapter<Filter> {
        return adapter
    }

    override fun getTabText(data: Filter): String {
        return "Map"
    }

    class ViewBinder : nz.qualario.view.ViewBinder<Filter> {
        override fun createView(parent: ViewGroup): View {
            return parent.inflate(R.layout.dummy_tab_view)
        }

        /**
         * Left empty on purpose because the placeholder view shows no data from the filter.
         */
        override fun bind(model: Filter, view: View) {

        }
    }
}
