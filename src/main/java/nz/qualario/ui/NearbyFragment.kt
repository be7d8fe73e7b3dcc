/*
 * Shows nearby offers, merchants and a map as tabs of a filtered result list, and holds back the
 * first load until location permission and the device location setting allow it. The location
 * permission helper reports back through this fragment's callbacks. A grant starts the first
 * request only when the adapter is empty, and onBindView switches between the permission layout
 * and the list. The first page checks the location setting and waits for one location fix before
 * it calls the parent's observable, while later pages go straight to the parent.
 */
package nz.qualario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.tbruyelle.rxpermissions.RxPermissions

import dagger.Provides

import java.io.Serializable
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.injection.Tag
import nz.qualario.model.Filter
import nz.qualario.model.PaginatedResult
import nz.qualario.util.LocationPermissionHelper
import nz.qualario.util.RxLocationSettingService
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.inflate
import nz.qualario.view.ProgressDisplay
import nz.qualario.view.SmoothProgressDisplay
import nz.qualario.view.StickyRecyclerViewTracker
import nz.qualario.view.TouchDelegateFrameLayout
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate

import pl.charmas.android.reactivelocation.ReactiveLocationProvider

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NearbyFragment : FilteredResultFragment(), LocationPermissionHelper.Callbacks {
    companion object {
        val TAG = "NearbyFragment"
    }

    @Inject
    lateinit var appBarScrollable: AppBarScrollable
    @Inject
    lateinit var googleApiClient: GoogleApiClient
    @Inject
    lateinit var locationPermissionHelper: LocationPermissionHelper
    @Inject
    lateinit var nearbyMapTab: NearbyMapTab
    @Inject
    lateinit var nearbyMerchantTab: NearbyMerchantTab
    @Inject
    lateinit var nearbyOfferTab: NearbyOfferTab
    @Inject
    lateinit var reactiveLocationProvider: ReactiveLocationProvider
    @Inject
    lateinit var rxLocationSettingService: RxLocationSettingService
    @Inject
    lateinit var rxPermissions: RxPermissions

    private lateinit var permissionLayout: ViewGroup
    private lateinit var requestButton: Button
    private lateinit var recyclerViewContainer: ViewGroup
    lateinit var permissionViewBinding: PermissionViewBinding
    lateinit var progressDisplay: SmoothProgressDisplay
        /**
         * Renames the JVM getter so that it does not clash with the getProgressDisplay() override
         * below, which returns the wider ProgressDisplay type.
         */
        @JvmName("getSmoothProgressDisplay") get
    private lateinit var stickyRecyclerViewTracker: StickyRecyclerViewTracker
    private lateinit var tabContainer: TouchDelegateFrameLayout
    /**
     * Set when the location setting check reports false. Until the next onResume clears it, the
     * helper's onResume and checkPermission are skipped.
     */
    private var locationSettingDeclined = false

    override fun getParentData() = Filter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The action bar size attribute is resolved to pixels and used as the top progress margin.
        val topMargin = Utils.getDimensionPixelSize(context, R.attr.actionBarSize)
        setProgressMargins(0, topMargin)
        return view
    }

    override fun getLayoutRes() = R.layout.fragment_nearby

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // tabContainer is assigned in createTabLayoutContainer and then used below, so that method
        // must run inside super.onViewCreated. It reads recyclerViewContainer, which is why these
        // lookups come before the super call.
        recyclerViewContainer = view.findViewById(R.id.recycler_view_container)
        permissionLayout = view.findViewById(R.id.permission_layout)
        requestButton = view.findViewById(R.id.request_button)
        super.onViewCreated(view, savedInstanceState)
        permissionViewBinding = PermissionViewBinding(permissionLayout, recyclerView, tabContainer)
        // Starts with no permission, no rationale and hide set, until the helper reports through
        // onBindView.
        permissionViewBinding.bind(false, false, true)
        // The result of the request comes back through the LocationPermissionHelper.Callbacks
        // methods.
        requestButton.setOnClickListener { locationPermissionHelper.requestLocationPermission() }
    }

    override fun createTabDelegates(): Array<TabDelegate<out Serializable, Filter>> {
        return arrayOf<TabDelegate<out Serializable, Filter>>(nearbyOfferTab, nearbyMerchantTab, nearbyMapTab)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, and only once createTabLayoutContainer has created the
        // tracker.
        stickyRecyclerViewTracker.unregister()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        onVisibleChanged()
    }

    override fun onResume() {
        super.onResume()
        // The flag is read before it is cleared, so one resume right after a declined setting
        // skips the helper.
        if (!locationSettingDeclined) {
            locationPermissionHelper.onResume()
        }
        onVisibleChanged()
        locationSettingDeclined = false
    }

    private fun onVisibleChanged() {
        // Runs from both the visibility hint and onResume. Tracking and the permission check
        // happen whenever the fragment is marked visible to the user and is actually shown.
        if (userVisibleHint && isVisible) {
            TrackingUtils.trackPageView("Nearby")
            if (!locationSettingDeclined) {
                locationPermissionHelper.checkPermission(true)
            }
        }
    }

    /**
     * Returning false leaves the first load to onPermissionGranted.
     */
    override fun autoTriggerInitialRequest(): Boolean {
        return false
    }

    override fun onPermissionGranted() {
        // If the adapter already holds results, a repeated grant does not reload the first page.
        if (adapter.itemCount == 0) {
            onSystemTriggeredInitialRequest()
        }
    }

    override fun onBindView(hasPermission: Boolean, showRationale: Boolean, hide: Boolean) {
        permissionViewBinding.bind(hasPermission, showRationale, hide)
    }

    override fun getObservable(loadingInfo: LoadingInfo): Observable<out PaginatedResult<*>?> {
        // Only the first page (start 0) goes through the location setting check and the wait for a
        // fix.
        return if (loadingInfo.start == 0) {
            rxLocationSettingService
                    .getLocationEnabledObservable(googleApiClient)
                    .doOnNext { b: Boolean ->
                        if (!b) {
                            locationSettingDeclined = true
                            // Throwing inside doOnNext ends the stream with this error, so neither
                            // the location wait nor the page load runs.
                            throw SecurityException("Enable location to get businesses near you.")
                        }
                    }
                    .flatMap { _ ->
                        // Wait for a single location fix (or give up after 15 seconds) before loading the first page
                        reactiveLocationProvider.getUpdatedLocation(LocationRequest.create().apply {
                            this.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                            // Asks for one high-accuracy update at a 100 ms interval.
                            this.interval = 100
                            this.numUpdates = 1
                        })
                                .first()
                                .map<Any?> { null }
                                .timeout(15, TimeUnit.SECONDS, Observable.just<Any?>(null))
                    }
                    .flatMap { _ ->
                        super.getObservable(loadingInfo)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            // Later pages skip the location checks entirely.
            super.getObservable(loadingInfo)
        }
    }

    /**
     * Dagger bindings that expose this fragment as a plain Fragment (as NearbyMapTab's constructor
     * takes), as the helper's callbacks, and as the source of its merchant handlers and tag.
     */
    @dagger.Module
    class Module {
        @Provides
        fun fragment(fragment: NearbyFragment): Fragment {
            return fragment
        }

        @Provides
        fun merchantHandlers(fragment: NearbyFragment): MerchantHandlers {
            return fragment.merchantHandlers
        }

        @Provides
        fun callbacks(fragment: NearbyFragment): LocationPermissionHelper.Callbacks {
            return fragment
        }

        @Provides
        @Tag
        fun tag(): String {
            return TAG
        }
    }

    override fun createTabLayoutContainer(): ViewGroup {
        tabContainer = recyclerViewContainer.inflate(R.layout.layout_tab_container) as TouchDelegateFrameLayout
        // The progress display lives inside the tab container, so it is what getProgressDisplay
        // returns.
        progressDisplay = SmoothProgressDisplay(tabContainer)
        tabContainer.addView(progressDisplay.view)
        // Ties the tab container to the recycler view's scrolling, with an offset of 0.
        stickyRecyclerViewTracker = StickyRecyclerViewTracker(recyclerView, tabContainer, 0)
        return tabContainer
    }

    override fun addTab(tabContainer: ViewGroup) {
        recyclerViewContainer.addView(tabContainer)
        // The real tab container is placed in recyclerViewContainer, and a dummy tab view is added
        // as a list header.
        addHeaderView(recyclerView.inflate(R.layout.dummy_tab_view))
    }

    override fun getProgressDisplay(): ProgressDisplay {
        return progressDisplay
    }

    override fun onTabSelected(tabIndex: Int) {
        super.onTabSelected(tabIndex)
        // The map tab shows the app bar. It then shows the existing map child fragment, or adds
        // one built from parentData the first time.
        if (tabIndex == FilteredResultFragment.MAP_TAB) {
            appBarScrollable.showAppBar()
            val fragment = childFragmentManager.findFragmentById(R.id.map_fragment_container)
            if (fragment != null) {
                childFragmentManager.beginTransaction().apply {
                    show(fragment)
                }.commit()
            } else {
                childFragmentManager.beginTransaction().apply {
                    add(R.id.map_fragment_container, MerchantMapFragmentBuilder(parentData).build())
                }.commit()
            }
        } else {
            // Any other tab hides the map fragment rather than removing it, so it is still there
            // the next time the map tab is selected.
            val fragment = childFragmentManager.findFragmentById(R.id.map_fragment_container)
            fragment?.let {
                childFragmentManager.beginTransaction().apply {
                    hide(it)
                }.commit()
            }
        }
    }
}
