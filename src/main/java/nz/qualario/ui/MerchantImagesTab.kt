/*
 * Feeds a merchant's gallery to the generic images tab from the images already on the merchant,
 * emitted at once as a single page. getObservable stores the merchant that getImageDetailTitle
 * reads later. Until a load has run, the lateinit merchant is unset, and reading the title throws.
 */
package nz.qualario.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import nz.qualario.injection.Tag
import nz.qualario.model.Image
import nz.qualario.model.Merchant
import nz.qualario.model.PaginatedResult
import nz.qualario.util.TrackingUtils
import nz.qualario.util.orZero
import nz.qualario.view.recycler.LoadingInfo
import rx.Observable

class MerchantImagesTab @Inject constructor(fragment: Fragment,
                                            @Tag tag: String,
                                            topFragmentManager: FragmentManager) :
        ImagesTab<Merchant>(fragment, tag, topFragmentManager) {

    lateinit var merchant: Merchant

    override fun trackScreen() {
        TrackingUtils.trackPageView("Merchant Photos")
    }

    override fun getObservable(loadingInfo: LoadingInfo, data: Merchant): Observable<PaginatedResult<Image>> {
        merchant = data
        // A null image list becomes an empty result. loadingInfo is ignored, so every request
        // returns the whole list.
        val result = PaginatedResult(data.images.orEmpty())
        return Observable.just(result)
    }

    /**
     * A null image list counts as zero images, which hides the tab.
     */
    override fun isTabVisible(data: Merchant): Boolean =
            data?.images?.size.orZero() > 0

    override fun getImageDetailTitle(): String = merchant.name
}
