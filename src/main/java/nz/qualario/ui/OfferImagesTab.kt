/*
 * Feeds the offer Photos tab from the offer's own image list and titles the image detail view with
 * the offer name. getObservable stores the offer before emitting its images, so
 * getImageDetailTitle works only after a load has run.
 */
package nz.qualario.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import nz.qualario.injection.Tag
import nz.qualario.model.Image
import nz.qualario.model.Offer
import nz.qualario.model.PaginatedResult
import nz.qualario.util.TrackingUtils
import nz.qualario.util.orZero
import nz.qualario.view.recycler.LoadingInfo

import rx.Observable

class OfferImagesTab @Inject constructor(
    fragment: Fragment,
    @Tag tag: String,
    topFragmentManager: FragmentManager
) :
        ImagesTab<Offer>(
            fragment,
            tag,
            topFragmentManager) {

    /**
     * Set by getObservable; reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var offer: Offer

    override fun trackScreen() {
        TrackingUtils.trackPageView("Offer Photos")
    }

    override fun getObservable(loadingInfo: LoadingInfo, data: Offer): Observable<PaginatedResult<Image>> {
        // Stored first because getImageDetailTitle reads it later; a null images list is emitted
        // as an empty page.
        offer = data
        return Observable.just(PaginatedResult(data.images.orEmpty()))
    }

    override fun getImageDetailTitle(): String {
        return offer.name
    }

    /**
     * Visible only for an offer with at least one image; a null image list counts as zero.
     */
    override fun isTabVisible(data: Offer): Boolean {
        return data?.images?.count().orZero() > 0
    }

}
