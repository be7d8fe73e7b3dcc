/*
 * Loads pages of merchants that match a Filter for a merchant list tab. getObservable passes the
 * filter's region, category and query straight to the API. When no region is set, results are
 * sorted by coordinates taken from the device location. The location is read again only when a
 * load starts from the first item, so every later page of the same list reuses it. Each merchant
 * is requested with reward counts, offer counts, membership and opening hours. The results are
 * shown through a position-aware binder with showAvailable turned on.
 */
package nz.qualario.ui

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.api.Include
import nz.qualario.api.Includes
import nz.qualario.api.Sort
import nz.qualario.cache.Cache
import nz.qualario.location.LocationService
import nz.qualario.model.Filter
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.util.TrackingUtils
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.view.PositionBinderAdapter2
import nz.qualario.view.recycler.LoadingInfo
import rx.Observable

abstract class FilteredMerchantTab(
    apiService: ApiService,
    context: Context,
    val activity: Activity,
    val merchantCache: Cache<Merchant>,
    val dataService: DataService,
    fragment: Fragment,
    topFragmentManager: FragmentManager,
    locationService: LocationService,
    val merchantHandlers: MerchantHandlers,
    tag: String
) : MerchantTab<Filter>(apiService, context, fragment, topFragmentManager, locationService, tag) {

    override val adapter = PositionBinderAdapter2(MerchantListItemViewBinder(locationService, tag, merchantHandlers, topFragmentManager, showAvailable = true))
    override fun getEmptyViewText() = "No businesses."

    /**
     * Stays null until the first page loads; it then holds the snapshot used for every page of the
     * current list.
     */
    var location: Location? = null

    override fun trackScreen() {
        TrackingUtils.trackPageView("Nearby Merchant List")
    }

    override fun getObservable(loadingInfo: LoadingInfo, filter: Filter): Observable<PaginatedResult<Merchant>> {
        // Taking the location only at start 0 keeps a coordinate-sorted list steady while paging.
        // Otherwise, moving between pages could skip or repeat merchants.
        if (loadingInfo.start == 0) {
            location = locationService.currentLocation
        }

        return apiService.getMerchants(
            skip = loadingInfo.start,
            sort = if (filter.region == null) Sort.COORD else null,
            location = ApiService.format(location),
            regionId = filter.region?.name,
            categoryId = filter.category?.id,
            query = filter.query,
            includes = Includes(Include.REWARD_COUNTS, Include.OFFER_COUNTS, Include.MEMBERSHIP, Include.OPENING_HOURS)
        ).extractResponse().applySchedulers()
    }

    /**
     * The same merchant cache is returned for every filter.
     */
    override fun getCache(data: Filter) = merchantCache

    override fun getTabText(data: Filter) = "Businesses"
}
