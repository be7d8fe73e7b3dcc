/*
 * Base tab delegate for offer lists under a parent of type TParent. Subclasses supply emptyText
 * and the request, while this class supplies the adapter, empty view, result subscriber and click
 * navigation. The adapter's binder routes clicks to onItemClick. That method opens an
 * OfferFragment through topFragmentManager with a shared-element image transition. createEmptyView
 * must run before showEmptyView, because it assigns the empty-view binding.
 */
package nz.qualario.ui

import android.transition.TransitionInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import nz.qualario.R
import nz.qualario.location.LocationService
import nz.qualario.model.Offer
import nz.qualario.model.PaginatedResult
import nz.qualario.util.Logger
import nz.qualario.util.Utils
import nz.qualario.view.PositionBinderAdapter2
import nz.qualario.view.ViewBinding2
import nz.qualario.view.recycler.ArrayRecyclerAdapter
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.TabDelegate
import rx.Subscriber

abstract class OfferTab<TParent>(
    protected val fragment: Fragment,
    val topFragmentManager: FragmentManager,
    val locationService: LocationService,
    val tag: String
) : TabDelegate<Offer, TParent> {
    /**
     * This is assigned in createEmptyView, so calling showEmptyView earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emptyViewBinding: ViewBinding2<Boolean, *>

    /**
     * It is open so subclasses can supply another adapter. The default passes onItemClick as the
     * card click listener.
     */
    open val adapter: ArrayRecyclerAdapter<*, out RecyclerView.ViewHolder> =
        PositionBinderAdapter2(OfferListItemViewBinder(locationService, tag, this::onItemClick))

    override val backgroundResource = R.color.grey_background

    abstract val emptyText: String

    /**
     * Each call returns the same adapter instance, so the rows it holds stay in that one adapter.
     */
    override fun createAdapter(): ArrayRecyclerAdapter<*, out RecyclerView.ViewHolder> {
        return adapter
    }

    override fun showEmptyView(show: Boolean, parent: TParent) {
        emptyViewBinding.bind(show)
    }

    override fun createEmptyView(parentView: ViewGroup, data: TParent): View {
        // emptyText is read here, when the empty view is first created.
        emptyViewBinding = ViewBinding2(
            EmptyListItemBinder(emptyText, R.drawable.ic_offer_empty),
            parentView
        )
        return emptyViewBinding.view
    }

    override fun getSubscriber(loadingInfo: LoadingInfo, listener: TabDelegate.TabDelegateRequestListener<Offer>): Subscriber<PaginatedResult<Offer>> {
        return object : Subscriber<PaginatedResult<Offer>>() {
            override fun onCompleted() {}

            /**
             * The error is logged and shown as a snackbar on the fragment's view. The listener is
             * then told that this loadingInfo failed.
             */
            override fun onError(error: Throwable) {
                Logger.errorIgnoreNetwork(error, "Get offers error")
                Utils.showSnackbarForNetworkError(fragment.view, error, "Sorry your offers cannot be retrieved at the moment, please try again later.")
                listener.onRequestFailed(loadingInfo)
            }

            override fun onNext(paginatedResult: PaginatedResult<Offer>) {
                // The page data, end flag and next start offset are passed on unchanged.
                listener.onRequestSucceeded(paginatedResult.data, paginatedResult.endReached(), paginatedResult.nextPageStart(), loadingInfo)
            }
        }
    }

    /**
     * The view is the clicked card's root, so findViewById finds the offer image inside it to use
     * as the shared element.
     */
    fun onItemClick(offer: Offer, view: View) {
        val f = OfferFragment.newInstance(offer)
        // The current fragment gets the return transition and the new fragment gets the enter
        // transition, both from the same transition resource.
        fragment.sharedElementReturnTransition = TransitionInflater.from(fragment.activity).inflateTransition(R.transition.change_image_trans)
        f.sharedElementEnterTransition = TransitionInflater.from(fragment.activity).inflateTransition(R.transition.change_image_trans)

        // Replacing content_view and adding to the back stack under OfferFragment.TAG lets back
        // navigation return to this list.
        topFragmentManager
            .beginTransaction()
            .addSharedElement(view.findViewById<View>(R.id.offer_image), fragment.getString(R.string.transition_end))
            .replace(R.id.content_view, f)
            .addToBackStack(OfferFragment.TAG)
            .commit()
    }
}
