/*
 * Gives AboutTab its merchant-specific parts: it logs a "Merchant About" page view and serves the
 * merchant already loaded as a one-item result, so the tab makes no fetch of its own.
 */
package nz.qualario.ui

import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.util.TrackingUtils
import nz.qualario.view.recycler.LoadingInfo

import rx.Observable

class MerchantAboutTab
@Inject constructor(fragmentManager: FragmentManager,
                    merchantHandlers: MerchantHandlers) : AboutTab<Merchant>(fragmentManager, merchantHandlers) {
    override fun trackScreen() {
        TrackingUtils.trackPageView("Merchant About")
    }

    // loadingInfo is ignored, so every call emits the same single-element page.
    override fun getObservable(loadingInfo: LoadingInfo, data: Merchant): Observable<PaginatedResult<Merchant>> {
        return Observable.just(PaginatedResult(listOf(data)))
    }
}
