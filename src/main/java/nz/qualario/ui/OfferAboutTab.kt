/*
 * Feeds the offer About tab with the merchant that issued the offer, wrapped as a one-item
 * PaginatedResult and emitted at once, so no request is made.
 */
package nz.qualario.ui

import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import nz.qualario.model.Merchant
import nz.qualario.model.Offer
import nz.qualario.model.PaginatedResult
import nz.qualario.util.TrackingUtils
import nz.qualario.view.recycler.LoadingInfo

import rx.Observable

class OfferAboutTab @Inject constructor(
    fragmentManager: FragmentManager,
    merchantHandlers: MerchantHandlers) :
    AboutTab<Offer>(fragmentManager, merchantHandlers) {

    override fun trackScreen() {
        TrackingUtils.trackPageView("Offer About")
    }

    /**
     * loadingInfo is ignored, so every load, including a later page, yields the same one-merchant
     * list.
     */
    override fun getObservable(loadingInfo: LoadingInfo, data: Offer): Observable<PaginatedResult<Merchant>> {
        return Observable.just(PaginatedResult(listOf(data.issuedBy)))
    }
}
