/*
 * Supplies the merchant-specific parts of an OfferTab: its label, empty text, tracking name, cache
 * and page source. Each page asks the API for offer definitions from an offset, for one merchant
 * id and the current location. The response is unwrapped, each definition is turned into an Offer,
 * and the standard schedulers are applied.
 */
package nz.qualario.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import nz.qualario.api.ApiService
import nz.qualario.cache.Cache
import nz.qualario.cache.MemoryCache
import nz.qualario.location.LocationService
import nz.qualario.model.Merchant
import nz.qualario.model.Offer
import nz.qualario.model.PaginatedResult
import nz.qualario.util.RxUtils
import nz.qualario.util.TrackingUtils
import nz.qualario.util.extractResponse
import nz.qualario.view.recycler.LoadingInfo

import rx.Observable

class MerchantOfferTab @Inject constructor(
        private val apiService: ApiService,
        fragment: Fragment,
        topFragmentManager: FragmentManager,
        locationService: LocationService
) : OfferTab<Merchant>(fragment, topFragmentManager, locationService, MerchantFragment.TAG) {

    override val emptyText = "Sorry no offers are available at the moment."
    /**
     * One lazily created cache is returned for every merchant passed to getCache, so offers loaded
     * for different merchants share it.
     */
    val cache : MemoryCache<Offer> by lazy { MemoryCache<Offer>() }

    override fun getCache(data: Merchant): Cache<Offer> {
        return cache
    }

    override fun trackScreen() {
        TrackingUtils.trackPageView("Merchant Offer List")
    }

    /**
     * loadingInfo.start is passed as the skip offset, and the location is read when the call is
     * made, so each page uses the latest known position.
     */
    override fun getObservable(loadingInfo: LoadingInfo, data: Merchant): Observable<PaginatedResult<Offer>> {
        return apiService.getOfferDefinitions(skip = loadingInfo.start,
                merchantId = data.id,
                location = ApiService.format(locationService.currentLocation))
                .extractResponse()
                .map { it.map { it.toOffer() } }
                .compose(RxUtils.applySchedulers())
    }

    override fun getTabText(data: Merchant): String {
        return "Offers"
    }
}
