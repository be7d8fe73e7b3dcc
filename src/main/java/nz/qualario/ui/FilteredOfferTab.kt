/*
 * Loads pages of offers that match a Filter for an offer list tab. It calls the offer-definition
 * endpoint with the filter's region, category and query, and converts each definition it receives
 * into an Offer. As in the merchant tab, the device location is read only when loading from item
 * 0, and sorting by coordinates is requested only when no region is chosen.
 */
package nz.qualario.ui

import android.location.Location
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import nz.qualario.api.ApiService
import nz.qualario.api.Sort
import nz.qualario.cache.Cache
import nz.qualario.location.LocationService
import nz.qualario.model.Filter
import nz.qualario.model.Offer
import nz.qualario.model.PaginatedResult
import nz.qualario.util.TrackingUtils
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.view.recycler.LoadingInfo
import rx.Observable

abstract class FilteredOfferTab(
    private val apiService: ApiService,
    val offerCache: Cache<Offer>,
    fragment: Fragment,
    topFragmentManager: FragmentManager,
    locationService: LocationService
) : OfferTab<Filter>(fragment, topFragmentManager, locationService, NearbyFragment.TAG) {

    override val emptyText = "Sorry no offers are available for this search."

    /**
     * This snapshot is replaced only at the start of a new list, so later pages are fetched from
     * the same point as the first.
     */
    var location: Location? = null

    override fun trackScreen() {
        TrackingUtils.trackPageView("Nearby Coupon List")
    }

    override fun getObservable(loadingInfo: LoadingInfo, filter: Filter): Observable<PaginatedResult<Offer>> {
        if (loadingInfo.start == 0) {
            location = locationService.currentLocation
        }

        return apiService
            .getOfferDefinitions(
                skip = loadingInfo.start,
                sort = if (filter.region == null) Sort.COORD else null,
                location = ApiService.format(location),
                regionId = filter.region?.name,
                categoryId = filter.category?.id,
                query = filter.query,
                available = null
            )
            .extractResponse().map { result -> result.map { it.toOffer() } }
            .applySchedulers()
    }

    /**
     * Every filter shares the single offer cache passed to the constructor.
     */
    override fun getCache(data: Filter) = offerCache

    override fun getTabText(data: Filter): String {
        return "Offers"
    }
}
