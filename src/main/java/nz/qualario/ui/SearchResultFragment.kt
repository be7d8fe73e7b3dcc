/*
 * Shows search results for a Filter in three tabs (offers, merchants, map), with a region header
 * and a tab bar that follows the list's scrolling. When the filter has no region, results depend
 * on the device location. LocationPermissionHelper drives the permission UI, and the first page
 * request first checks location settings and waits for one location fix before using the
 * superclass loader. A changed query or region does not update this fragment in place: search pops
 * it and pushes a new instance built from the changed filter and the current tab index. Automatic
 * loading is off, so the first load comes from checkPermission or onPermissionGranted through
 * refresh.
 */
package nz.qualario.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs

import dagger.Provides

import java.io.Serializable
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.cache.AllMerchantsCache
import nz.qualario.cache.SearchHistoryCache
import nz.qualario.injection.Tag
import nz.qualario.model.Filter
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.model.Region
import nz.qualario.util.LocationPermissionHelper
import nz.qualario.util.RxLocationSettingService
import nz.qualario.util.TrackingUtils
import nz.qualario.util.inflate
import nz.qualario.view.ProgressDisplay
import nz.qualario.view.SmoothProgressDisplay
import nz.qualario.view.StickyRecyclerViewTracker
import nz.qualario.view.TouchDelegateFrameLayout
import nz.qualario.view.ViewBinding2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate

import pl.charmas.android.reactivelocation.ReactiveLocationProvider

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

@FragmentWithArgs
class SearchResultFragment: FilteredResultFragment(), SearchHeaderViewBinder.Handlers, SearchDelegate.Callbacks, LocationPermissionHelper.Callbacks {
    @Arg
    lateinit var filter: Filter
    /**
     * Optional starting tab; null leaves the superclass default.
     */
    @Arg(required = false)
    var tabIndex: Int? = null
    @Inject lateinit var googleApiClient: GoogleApiClient
    @Inject lateinit var reactiveLocationProvider: ReactiveLocationProvider
    @Inject lateinit var rxLocationSettingService: RxLocationSettingService
    @Inject lateinit var locationPermissionHelper: LocationPermissionHelper
    @Inject lateinit var searchResultOfferTab: SearchResultOfferTab
    @Inject lateinit var searchResultMerchantTab: SearchResultMerchantTab
    @Inject lateinit var searchResultMapTab: SearchResultMapTab
    @Inject lateinit var searchHistoryCache: SearchHistoryCache
    @Inject lateinit var allMerchantCache: AllMerchantsCache

    private lateinit var permissionLayout: ViewGroup
    private lateinit var requestButton: Button
    private lateinit var toolbar: Toolbar
    lateinit var permissionViewBinding: PermissionViewBinding
    private lateinit var searchDelegate: SearchDelegate
    lateinit var progressDisplay: SmoothProgressDisplay
    private lateinit var searchView: SearchView
    lateinit var header: ViewBinding2<Region?, *>
    private lateinit var stickyRecyclerViewTracker: StickyRecyclerViewTracker
    private lateinit var recyclerViewContainer: ViewGroup
    private lateinit var tabContainer: TouchDelegateFrameLayout
    /**
     * Set when the first-page load finds location services disabled, so the next onResume does not
     * re-run the permission flow; onResume clears it again, so only one resume is skipped.
     */
    private var locationSettingDeclined = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentArgs.inject(this)

        // Applied only on first creation, so a fragment recreated from saved state does not have
        // its tab overwritten by the argument.
        if (savedInstanceState == null && tabIndex != null) {
            setTabIndex(tabIndex!!)
        }

        setHasOptionsMenu(true)
    }

    override fun createTabDelegates(): Array<TabDelegate<out Serializable, Filter>> {
        return arrayOf(searchResultOfferTab, searchResultMerchantTab, searchResultMapTab)
    }

    override fun getParentData() = filter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        searchView = menu.findItem(R.id.menu_search).actionView as SearchView
        // Built here because it needs the SearchView from the inflated menu; onRegionClick,
        // onPause and setQuery callbacks all go through this delegate.
        searchDelegate = SearchDelegate(searchView, requireContext(), allMerchantCache, searchHistoryCache, dataService, this, requireView())
    }

    override fun onAddHeaders() {
        header = ViewBinding2(SearchHeaderViewBinder(this), recyclerView as ViewGroup)
        // The header shows the filter's current region, or the null state for a location-based
        // search.
        header.bind(filter.region)
        // Added before super.onAddHeaders so this header sits above any headers the superclass
        // adds.
        addHeaderView(header.view)
        super.onAddHeaders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerViewContainer = view.findViewById(R.id.recycler_view_container)
        permissionLayout = view.findViewById(R.id.permission_layout)
        requestButton = view.findViewById(R.id.request_button)
        toolbar = view.findViewById(R.id.toolbar)
        super.onViewCreated(view, savedInstanceState)
        // setupView passes tabContainer to PermissionViewBinding, and tabContainer is only
        // assigned in createTabLayoutContainer, so this must run after the superclass has set up
        // the view.
        setupView()
        checkPermission()
        TrackingUtils.trackPageView("Search Result")
    }

    override fun onResume() {
        super.onResume()
        // Only region-less searches need location, so only they re-check permission on resume, for
        // example after the user returns from system settings.
        if (!locationSettingDeclined && filter.region == null) {
            locationPermissionHelper.onResume()
        }
        locationSettingDeclined = false
    }

    private fun checkPermission() {
        if (filter.region == null) {
            locationPermissionHelper.checkPermission(true)
        } else {
            // With an explicit region no location is needed, so the binding is shown as granted,
            // with no rationale and not hidden, and loading starts directly.
            permissionViewBinding.bind(true, false, false)
            refresh()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupView() {
        val activity = activity as MainActivity
        activity.setSupportActionBar(toolbar)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bindTitle()
        permissionViewBinding = PermissionViewBinding(permissionLayout, recyclerView, tabContainer)
        requestButton.setOnClickListener {
            locationPermissionHelper.requestLocationPermission()
        }
    }

    private fun bindTitle() {
        // Title falls back from the query to the category name, and is null when neither is set.
        requireActivity().title  = filter.query ?: filter.category?.name
    }

    override fun onRegionClick(view: View) {
        searchDelegate.showRegionDialog()
    }

    override fun showMerchant(merchant: Merchant) {
        topFragmentManager.beginTransaction()
                .replace(R.id.content_view, MerchantFragment.newInstance(merchant))
                .addToBackStack(MerchantFragment.TAG)
                .commit()
    }

    override fun setQuery(query: String) {
        search(filter.copy(query = query))
    }

    override fun getObservable(loadingInfo: LoadingInfo): Observable<out PaginatedResult<*>> {
        // Only the first page (start 0) of a region-less search waits for location; later pages
        // and region searches go straight to the superclass loader.
        return if (loadingInfo.start == 0 && filter.region == null) {
            rxLocationSettingService.getLocationEnabledObservable(googleApiClient)
                    .doOnNext { enabled ->
                        if (!enabled) {
                            locationSettingDeclined = true
                            // Thrown inside doOnNext, so the request fails with this message
                            // instead of loading results without a location.
                            throw SecurityException("Enable location to get businesses near you.")
                        }
                    }
                    .flatMap {
                        // Requests a single high-accuracy fix. The location value itself is
                        // discarded by map { null }, so this acts only as a gate. After 15 seconds
                        // without a fix the timeout falls back to just(null), so loading still
                        // goes ahead.
                        reactiveLocationProvider.getUpdatedLocation(
                                LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(100).setNumUpdates(1))
                                .first().map { null }.timeout(15, TimeUnit.SECONDS, Observable.just(null))
                    }
                    .flatMap {
                        super.getObservable(loadingInfo)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            super.getObservable(loadingInfo)
        }
    }

    fun search(filter: Filter) {
        // Removes this fragment's back stack entry so repeated searches replace each other instead
        // of stacking up; the new instance keeps the current tab.
        topFragmentManager.popBackStack()
        val fragment = SearchResultFragmentBuilder(filter).tabIndex(getTabIndex()).build()
        topFragmentManager.beginTransaction()
                .replace(R.id.content_view, fragment)
                .addToBackStack(TAG)
                .commit()
    }

    override fun setRegion(region: Region?) {
        // Updates the visible header at once, before the replacement fragment is committed.
        header.bind(region)
        search(filter.copy(region = region))
    }

    override fun onPermissionGranted() {
        refresh()
    }

    private fun refresh() {
        // Loads only when nothing is shown yet, so granting permission or checking it again does
        // not reload results that are already present.
        if (adapter.itemCount == 0) {
            onSystemTriggeredRefresh()
        }
    }

    override fun onBindView(hasPermission: Boolean, showRationale: Boolean, hide: Boolean) {
        permissionViewBinding.bind(hasPermission, showRationale, hide)
    }

    override fun createTabLayoutContainer(): ViewGroup {
        tabContainer = recyclerViewContainer.inflate(R.layout.layout_tab_container) as TouchDelegateFrameLayout
        // The progress indicator lives inside the tab container, so it shows beneath the tab bar.
        progressDisplay = SmoothProgressDisplay(tabContainer)
        tabContainer.addView(progressDisplay.view)
        // Keeps the tab bar in step with the recycler's scrolling; it is unregistered in
        // onDestroyView.
        stickyRecyclerViewTracker = StickyRecyclerViewTracker(recyclerView, tabContainer, 1)
        return tabContainer
    }

    override fun getProgressDisplay(): ProgressDisplay = progressDisplay

    override fun addTab(tabContainer: ViewGroup) {
        // The tab bar is attached outside the RecyclerView, and the dummy header gives the list a
        // row of its own at the tab bar's position.
        recyclerViewContainer.addView(tabContainer)
        addHeaderView(recyclerView.inflate(R.layout.dummy_tab_view))
    }

    override fun onPause() {
        super.onPause()
        // Drops search field focus when the fragment is no longer in front.
        searchDelegate.clearFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stickyRecyclerViewTracker.unregister()
    }

    override fun onTabSelected(tabIndex: Int) {
        super.onTabSelected(tabIndex)

        // The map fragment is created lazily on the first switch to the map tab using the current
        // filter; after that it is only shown or hidden, so it survives tab changes.
        if (tabIndex == MAP_TAB) {
            var fragment = childFragmentManager.findFragmentById(R.id.map_fragment_container)
            // Do we already have a fragment in the map container?
            if(fragment != null) {
                // Yes, show it
                childFragmentManager.beginTransaction()
                        .show(fragment)
                        .commit()
            } else {
                // No, add a new one
                childFragmentManager.beginTransaction()
                        .add(R.id.map_fragment_container, MerchantMapFragmentBuilder(parentData).build())
                        .commit()
            }
            // Scroll to top when switching to the map tab
            layoutManager.scrollToPosition(0)
        } else {
            val fragment = childFragmentManager.findFragmentById(R.id.map_fragment_container)

            //If there is already a map fragment, hide it
            if (fragment != null) {
                childFragmentManager.beginTransaction().hide(fragment).commit()
            }
        }
    }

    /**
     * Loading waits for checkPermission or a permission grant, because a region-less search cannot
     * load before location is available.
     */
    override fun autoTriggerInitialRequest() = false

    override fun getLayoutRes() = R.layout.fragment_search_result

    /**
     * Supplies this fragment to its injected dependencies as a Fragment, its merchantHandlers, the
     * location permission callbacks and the TAG under the Tag qualifier.
     */
    @dagger.Module
    class Module {
        @Provides fun fragment(fragment: SearchResultFragment): Fragment = fragment
        @Provides fun merchantHandlers(fragment: SearchResultFragment): MerchantHandlers = fragment.merchantHandlers
        @Provides fun callbacks(fragment: SearchResultFragment): LocationPermissionHelper.Callbacks = fragment
        @Provides @Tag fun tag() = TAG
    }

    companion object {
        /**
         * Also used as the back stack name when search pushes a new instance.
         */
        val TAG = SearchResultFragment::class.java.name
    }
}
