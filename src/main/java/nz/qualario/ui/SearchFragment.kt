/*
 * Shows a paged list of categories under a header that displays the chosen region, and opens
 * search results when a category is tapped or a query is entered. The PaginationRecyclerFragment
 * base drives loading: getObservable fetches categories, getSubscriber hands each page to
 * onRequestSucceeded or onRequestFailed, and getCache supplies the category cache. SearchDelegate
 * calls back into setRegion, setQuery and showMerchant. The region it sets is kept here and put
 * into every Filter given to showSearchResult. Dependencies are injected in onAttach, and
 * subscriptions lives from onCreateView to onDestroyView.
 */
package nz.qualario.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.cache.AllMerchantsCache
import nz.qualario.cache.Cache
import nz.qualario.cache.CategoryCache
import nz.qualario.cache.SearchHistoryCache
import nz.qualario.model.Category
import nz.qualario.model.Filter
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.model.Region
import nz.qualario.util.Logger
import nz.qualario.util.RxUtils
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.inflate
import nz.qualario.view.BinderAdapter
import nz.qualario.view.ViewBinding2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.PaginationRecyclerFragment

import rx.Observable
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

class SearchFragment : PaginationRecyclerFragment<Category>(),
        SearchHeaderViewBinder.Handlers, SearchDelegate.Callbacks {

    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var merchantCache: AllMerchantsCache
    @Inject
    lateinit var categoryCache: CategoryCache
    @Inject
    lateinit var searchHistoryCache: SearchHistoryCache
    @Inject
    lateinit var topFragmentManager: FragmentManager
    @Inject
    lateinit var dataService: DataService
    /**
     * Recreated in every onCreateView because an RxJava CompositeSubscription that has been
     * unsubscribed immediately unsubscribes anything added to it later.
     */
    lateinit var subscriptions: CompositeSubscription

    /**
     * Assigned in onAddHeaders; setRegion binds through it, so setRegion must not be called before
     * the headers are added.
     */
    private lateinit var header: ViewBinding2<Region?, *>
    private val adapter = BinderAdapter<Category>(ViewBinder())
    /**
     * Null means no region is chosen; the header then shows "Nearby" and filters carry a null
     * region.
     */
    private var region: Region? = null
    /**
     * Built in onCreateOptionsMenu, so onRegionClick depends on the options menu having been
     * created first.
     */
    private lateinit var searchDelegate: SearchDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        subscriptions = CompositeSubscription()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        subscriptions.unsubscribe()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every @Inject field is set before any later
        // lifecycle callback reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The category response is unwrapped by extractResponse and scheduled by applySchedulers; the
     * result feeds the subscriber from getSubscriber.
     */
    override fun getObservable(loadingInfo: LoadingInfo): Observable<PaginatedResult<Category>> {
        return apiService.getCategories()
                .compose(RxUtils.extractResponse())
                .compose(RxUtils.applySchedulers())
    }

    override fun getSubscriber(loadingInfo: LoadingInfo): Subscriber<PaginatedResult<Category>> {
        return object : Subscriber<PaginatedResult<Category>>() {
            override fun onCompleted() {
                // do nothing
            }

            /**
             * On failure the error is logged, a snackbar is shown on this fragment's view, and
             * onRequestFailed lets the base class record the failed load.
             */
            override fun onError(e: Throwable) {
                Logger.errorIgnoreNetwork(e, "Get category error")
                Utils.showSnackbarForNetworkError(view, e, "Sorry the categories cannot be retrieved at the moment, please try again later.")
                onRequestFailed(loadingInfo)
            }

            /**
             * Passes the page items, whether the end is reached and the next page start to the
             * base class, which continues paging from these values.
             */
            override fun onNext(paginatedResult: PaginatedResult<Category>) {
                onRequestSucceeded(paginatedResult.data, paginatedResult.endReached(), paginatedResult.nextPageStart(), loadingInfo)
            }
        }
    }

    override fun onRegionClick(view: View) {
        searchDelegate.showRegionDialog()
    }

    override fun onAddHeaders() {
        super.onAddHeaders()
        // Bound at once with the current region, so a rebuilt header keeps showing a region chosen
        // earlier.
        val header = ViewBinding2(SearchHeaderViewBinder(this), recyclerView)
        header.bind(region)
        this.header = header
        addHeaderView(header.view)
        // A second, static header is added below the region header.
        addHeaderView(recyclerView.inflate(R.layout.list_header_search_category_header))
    }

    override fun getCache(): Cache<Category> {
        return categoryCache
    }

    fun onItemClick(category: Category) {
        showSearchResult(Filter(region, category))
    }

    /**
     * Replaces content_view in the top fragment manager and adds a back stack entry, so Back
     * returns to this list.
     */
    private fun showSearchResult(filter: Filter) {
        val transaction = topFragmentManager.beginTransaction()
        val fragment = SearchResultFragmentBuilder(filter).build()
        transaction.replace(R.id.content_view, fragment)
        transaction.addToBackStack(SearchResultFragment.TAG)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    /**
     * Same replace-and-back-stack pattern as showSearchResult but with no open transition.
     */
    override fun showMerchant(merchant: Merchant) {
        val transaction = topFragmentManager.beginTransaction()
        transaction.replace(R.id.content_view, MerchantFragment.newInstance(merchant))
        transaction.addToBackStack(MerchantFragment.TAG)
        transaction.commit()
    }

    override fun setRegion(region: Region?) {
        // The header is updated before the field, so a region set before onAddHeaders fails here
        // without the field changing.
        header.bind(region)
        this.region = region
    }

    override fun setQuery(query: String) {
        // A typed query gives a filter with the current region and no category.
        showSearchResult(Filter(region, query = query))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Both this and onResume re-check visibility, because the page is only tracked when it is
        // both user-visible and actually shown.
        onVisibleChanged()
    }

    override fun onResume() {
        super.onResume()
        onVisibleChanged()
    }

    private fun onVisibleChanged() {
        // Requires both flags, e.g. a resumed fragment in a hidden tab (userVisibleHint false)
        // records no page view.
        if (userVisibleHint && isVisible)
            TrackingUtils.trackPageView("Search")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        // The cast requires the menu_search item's action view to be an androidx SearchView.
        val view = menu.findItem(R.id.menu_search).actionView as SearchView
        // requireView throws if the menu is created while the fragment has no view.
        searchDelegate = SearchDelegate(view, requireContext(), merchantCache, searchHistoryCache, dataService, this, requireView())
    }

    override fun onCreateAdapter(): BinderAdapter<Category> {
        return adapter
    }

    inner class ViewBinder : nz.qualario.view.ViewBinder<Category> {
        override fun createView(parent: ViewGroup): View {
            return parent.inflate(R.layout.list_item_category)
        }

        override fun bind(category: Category, view: View) {
            view.findViewById<TextView>(R.id.text).text = category.name
            // The listener is reset on every bind so a recycled row opens the category it now
            // shows.
            view.setOnClickListener { onItemClick(category) }
        }
    }

    companion object {
        val TAG = "SearchFragment"
    }
}
