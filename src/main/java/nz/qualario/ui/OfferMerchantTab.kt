/*
 * Lists the businesses where an offer can be redeemed, as a paged tab built on MerchantTab<Offer>.
 * getObservable requests merchants for the offer, sorted by coordinates from a location captured
 * when the first page loads. getSubscriber passes each page, or a failure, to the TabDelegate
 * listener. Before passing a page on, it switches the shared merchant binder's display mode
 * according to the total result count. getCache returns the same cache whatever the offer.
 */
package nz.qualario.ui

import android.content.Context
import android.location.Location
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import nz.qualario.api.ApiService
import nz.qualario.api.Include
import nz.qualario.api.Sort
import nz.qualario.cache.MemoryCache
import nz.qualario.databinding.ListItemMerchantBinding
import nz.qualario.injection.ForActivity
import nz.qualario.injection.Tag
import nz.qualario.location.LocationService
import nz.qualario.model.Merchant
import nz.qualario.model.Offer
import nz.qualario.model.PaginatedResult
import nz.qualario.util.Logger
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.view.PositionBinderAdapter2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate
import rx.Observable
import rx.Subscriber

class OfferMerchantTab @Inject
constructor(
    apiService: ApiService,
    @ForActivity context: Context,
    fragment: Fragment,
    topFragmentManager: FragmentManager,
    locationService: LocationService,
    @Tag tag: String,
    val merchantHandlers: MerchantHandlers
) : MerchantTab<Offer>(apiService, context, fragment, topFragmentManager, locationService, tag) {

    // Captured when the first page loads and reused for later pages, so every page is sorted from
    // the same origin.
    var location: Location? = null
    val merchantBinder: MerchantListItemViewBinder
    // There is one cache per tab instance, and getCache returns it for any offer.
    val cache = MemoryCache<Merchant>()
    final override val adapter: PositionBinderAdapter2<Merchant, ListItemMerchantBinding>

    // The binder is kept as a field so that onNext can change its mode after the adapter has been
    // built around it.
    init {
        merchantBinder = MerchantListItemViewBinder(locationService, tag, merchantHandlers, topFragmentManager)
        adapter = PositionBinderAdapter2(merchantBinder)
    }

    override fun trackScreen() {
        TrackingUtils.trackPageView("Offer Merchant List")
    }

    // The label is "Map" for every offer.
    override fun getTabText(offer: Offer): String {
        return "Map"
    }

    override fun getCache(offer: Offer): MemoryCache<Merchant> {
        return cache
    }

    override fun getEmptyViewText(): String {
        return "Offer cannot be redeemed at any businesses"
    }

    override fun getObservable(loadingInfo: LoadingInfo, offer: Offer): Observable<PaginatedResult<Merchant>> {
        // A start of 0 means the first page or a reload, so only then is the location refreshed. A
        // later page, such as start 20, reuses the stored location.
        if (loadingInfo.start == 0)
            location = locationService.currentLocation
        // Apart from offerDefinitionId, start, Sort.COORD, the formatted location and
        // Include.OPENING_HOURS, every argument is null.
        return apiService.getMerchants(offer.offerDefinitionId, null, loadingInfo.start,
            null, Sort.COORD, null, null, ApiService.format(location),
            null, null, null, null, null, null,
            Include.OPENING_HOURS, null).extractResponse().applySchedulers()
    }


    override fun getSubscriber(loadingInfo: LoadingInfo, listener: TabDelegate.TabDelegateRequestListener<Merchant>): Subscriber<PaginatedResult<Merchant>> {
        return object : Subscriber<PaginatedResult<Merchant>>() {
            override fun onCompleted() {}

            /**
             * The error is logged and shown as a snackbar on the fragment's view. The listener is
             * then told that this loadingInfo failed.
             */
            override fun onError(error: Throwable) {
                Logger.errorIgnoreNetwork(error, "Get merchant error")
                Utils.showSnackbarForNetworkError(fragment.view, error, "Sorry the businesses cannot be retrieved at the moment, please try again later.")
                listener.onRequestFailed(loadingInfo)
            }

            override fun onNext(paginatedResult: PaginatedResult<Merchant>) {
                // A total above 1 gives SHOW_MAP_BUTTON; a total of 0 or 1 gives SHOW_MAP. The
                // mode is set before the listener receives the page.
                merchantBinder.mode = if (paginatedResult.total > 1) MerchantDisplayMode.SHOW_MAP_BUTTON else MerchantDisplayMode.SHOW_MAP
                listener.onRequestSucceeded(paginatedResult.data, paginatedResult.endReached(), paginatedResult.nextPageStart(), loadingInfo)
            }
        }
    }
}
