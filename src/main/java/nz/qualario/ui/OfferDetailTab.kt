/*
 * Shows a single offer's details as a one-row list inside the generic tab machinery. getObservable
 * emits the offer it was given, wrapped in a PaginatedResult. The subscriber from getSubscriber
 * forwards that result, or an error, to the tab listener. The adapter built in createAdapter
 * renders the row through the nested ViewBinder, which hides each text block whose source field is
 * missing or empty.
 */
package nz.qualario.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

import java.text.SimpleDateFormat

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.cache.MemoryCache
import nz.qualario.databinding.ListItemOfferDetailBinding
import nz.qualario.model.Offer
import nz.qualario.model.PaginatedResult
import nz.qualario.util.Logger
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.fromMarkdown
import nz.qualario.util.prepareLinkifiedTextView
import nz.qualario.util.replaceURLSpanWithChromeCustomTabUrlSpan
import nz.qualario.view.BinderAdapter2
import nz.qualario.view.ViewBinder2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate

import rx.Observable
import rx.Subscriber

class OfferDetailTab @Inject constructor(
    val fragment: Fragment
) : TabDelegate<Offer, Offer> {

    @DrawableRes override val backgroundResource: Int = R.color.grey_background

    override fun createAdapter(): BinderAdapter2<Offer, ListItemOfferDetailBinding> {
        // requireActivity throws if the fragment is not attached to an activity, so the adapter
        // has to be created while it is attached; the activity is what opens links in the
        // description and fine print.
        val viewBinder = ViewBinder(fragment.requireActivity())
        return BinderAdapter2(viewBinder)
    }

    override fun trackScreen() {
        TrackingUtils.trackPageView("Offer Detail")
    }

    override fun getObservable(loadingInfo: LoadingInfo, data: Offer): Observable<PaginatedResult<Offer>> {
        // Wraps the offer already passed in rather than fetching it; loadingInfo is not consulted.
        return Observable.just(PaginatedResult(data))
    }

    override fun getSubscriber(loadingInfo: LoadingInfo, listener: TabDelegate.TabDelegateRequestListener<Offer>): Subscriber<PaginatedResult<Offer>> {
        return object: Subscriber<PaginatedResult<Offer>>() {
            override fun onCompleted() {}

            /**
             * Logs the error, shows a snackbar on the fragment's view, and then reports the
             * failure for this same loadingInfo to the listener.
             */
            override fun onError(e: Throwable) {
                Logger.errorIgnoreNetwork(e, "Get coupon error")
                Utils.showSnackbarForNetworkError(
                    fragment.view,
                    e,
                    "Sorry your offer cannot be retrieved at the moment, please try again later.")
                listener.onRequestFailed(loadingInfo)
            }

            /**
             * Passes the wrapped data with the result's own end-reached flag and next-page start,
             * tagged with the loadingInfo the request was made with.
             */
            override fun onNext(paginatedResult: PaginatedResult<Offer>) {
                listener.onRequestSucceeded(
                    paginatedResult.data,
                    paginatedResult.endReached(),
                    paginatedResult.nextPageStart(),
                    loadingInfo)
            }
        }
    }

    /**
     * Returns a new, empty MemoryCache on every call, so nothing is kept between calls for the
     * same offer.
     */
    override fun getCache(data: Offer): MemoryCache<Offer> {
        return MemoryCache()
    }

    /**
     * The label is fixed and does not depend on the offer.
     */
    override fun getTabText(data: Offer): String {
        return "Offer"
    }

    /**
     * Binds one Offer into an offer-detail item binding, keeping the activity so that links in the
     * rendered markdown can open from it.
     */
    class ViewBinder(val activity: Activity) : ViewBinder2<Offer, ListItemOfferDetailBinding> {
        companion object {
            /**
             * A single formatter shared by all ViewBinder instances: day, month and four-digit
             * year separated by slashes, with day and month zero-padded to two digits.
             */
            private val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        }

        /**
         * Sets up the two markdown fields for links once per binding rather than on every bind.
         */
        override fun initBinding(binding: ListItemOfferDetailBinding) {
            binding.descriptionText.prepareLinkifiedTextView()
            binding.finePrintText.prepareLinkifiedTextView()
        }

        override fun createBinding(parent: ViewGroup): ListItemOfferDetailBinding {
            return ListItemOfferDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        override fun bind(offer: Offer, binding: ListItemOfferDetailBinding) {

            // Markdown is rendered with the row's own context, then its URL spans are swapped for
            // ones that open through the activity; a null description leaves the text null.
            binding.descriptionText.text =
                offer.description
                    ?.fromMarkdown(binding.root.context)
                    ?.replaceURLSpanWithChromeCustomTabUrlSpan(activity)
            // Visibility is judged from the raw string, so an empty description hides the view
            // even though the chain above still ran on it.
            binding.descriptionText.visibility = if (offer.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.nameText.text = offer.name
            binding.finePrintText.text =
                offer.finePrint
                    ?.fromMarkdown(binding.root.context)
                    ?.replaceURLSpanWithChromeCustomTabUrlSpan(activity)
            binding.finePrintText.visibility = if (offer.finePrint.isNullOrEmpty()) View.GONE else View.VISIBLE
            // With no expiry the text is null and the view is hidden below; otherwise the
            // formatted date follows a fixed "Valid now until" prefix.
            binding.validPeriodText.text =
                offer.expiry
                    ?.let { "Valid now until ${dateFormat.format(it).orEmpty()}" }
            binding.validPeriodText.visibility =
                if (offer.expiry == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // The terms heading shows whenever fine print or an expiry is shown, matching the two
            // checks above; a description alone leaves it hidden.
            binding.termsAndConditionsText.visibility =
                if (offer.finePrint.orEmpty().isNotEmpty() || offer.expiry != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
