/*
 * Shows offers for the current location as a paginated list. Each page is requested from the API
 * at the page offset, converted to Offer, and reported back to the base class. The first request
 * is not sent automatically; it waits until the fragment is both user-visible and visible. A
 * header row holds the empty-state message, and tapping an offer opens it with a shared-image
 * transition.
 */
package nz.qualario.ui

import android.content.Context
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.squareup.otto.Bus
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.Sort
import nz.qualario.cache.Cache
import nz.qualario.cache.FeaturedOfferCache
import nz.qualario.databinding.ListItemEmptyBinding
import nz.qualario.databinding.ListItemFeaturedOfferBinding
import nz.qualario.location.LocationService
import nz.qualario.model.Offer
import nz.qualario.model.OfferDefinition
import nz.qualario.model.PaginatedResult
import nz.qualario.util.Logger
import nz.qualario.util.TrackingUtils
import nz.qualario.util.Utils
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.view.PositionBinderAdapter2
import nz.qualario.view.ViewBinding2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.OnRecyclerViewItemClickListener
import nz.qualario.view.recycler.PaginationRecyclerFragment
import rx.Observable
import rx.Subscriber

class FeaturedOfferListFragment : PaginationRecyclerFragment<Offer>(), OnRecyclerViewItemClickListener {
    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var locationService: LocationService
    @Inject
    lateinit var featuredOfferCache: FeaturedOfferCache
    @Inject
    lateinit var topFragmentManager: FragmentManager
    @Inject
    lateinit var bus: Bus

    /**
     * Created at construction and returned from onCreateAdapter, so onItemClick reads the same
     * instance the list shows.
     */
    private val adapter = PositionBinderAdapter2<Offer, ListItemFeaturedOfferBinding>(FeaturedOfferListItemViewBinder(TAG))

    /**
     * Assigned only in onAddHeaders, so showEmptyView must not run before the headers are added.
     */
    private lateinit var emptyViewBinding: ViewBinding2<Boolean, ListItemEmptyBinding>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        recyclerView.setBackgroundResource(R.color.grey_background)
        val height = Utils.getDimensionPixelSize(context, R.attr.actionBarSize)
        setProgressMargins(0, height)

        return view
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so the @Inject fields are set before base-class
        // code uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        onVisibleChanged()
    }

    override fun onResume() {
        super.onResume()

        onVisibleChanged()
    }

    /**
     * Called from both setUserVisibleHint and onResume because either may come last. A page
     * selected before it resumes fires here only on onResume. The page view is tracked each time
     * both conditions hold.
     */
    private fun onVisibleChanged() {
        if (userVisibleHint && isVisible) {
            onSystemTriggeredInitialRequest()
            TrackingUtils.trackPageView("Featured Offer List")
        }
    }

    override fun getObservable(loadingInfo: LoadingInfo): Observable<PaginatedResult<Offer>> {
        // Only the page offset and the current location change between calls; every other argument
        // is fixed.
        val observer = apiService.getOfferDefinitions(loadingInfo.start,
                null, Sort.COORD, null, null, ApiService.format(locationService.currentLocation),
                null, null, null, true, null, null, true, null, null, null, null).extractResponse()

        // Each definition in the page is converted, and the paginated wrapper is kept.
        val offers = observer
                .map { it.map(OfferDefinition::toOffer) }

        return offers.applySchedulers()
    }

    override fun getSubscriber(loadingInfo: LoadingInfo): Subscriber<PaginatedResult<Offer>> {
        return object : Subscriber<PaginatedResult<Offer>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                Logger.errorIgnoreNetwork(e, "Get offers error")
                Utils.showSnackbarForNetworkError(view, e,
                        "Sorry your offers cannot be retrieved at the moment, please try again later.")
                onRequestFailed(loadingInfo)
            }

            /**
             * The result supplies its own end flag and next offset, so paging follows the
             * response.
             */
            override fun onNext(paginatedResult: PaginatedResult<Offer>) {
                onRequestSucceeded(paginatedResult.data, paginatedResult.endReached(),
                        paginatedResult.nextPageStart(), loadingInfo)
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Click positions count header rows, so they are shifted by headerCount. For example, with
        // one header, position 3 is adapter item 2.
        val realPosition = position - headerCount

        // Clicks on a header or past the last item are ignored.
        if (realPosition < 0) {
            return
        }

        if (realPosition >= adapter.itemCount) {
            return
        }

        val offer = adapter.getItem(realPosition)!!
        val newFragment = OfferFragment.newInstance(offer)

        // This fragment's return transition and the new fragment's enter transition use the same
        // image transition.
        sharedElementReturnTransition = TransitionInflater.from(activity)
                .inflateTransition(R.transition.change_image_trans)
        newFragment.sharedElementEnterTransition = TransitionInflater.from(activity)
                .inflateTransition(R.transition.change_image_trans)

        // The offer screen replaces content_view in the top-level manager, with the tapped row's
        // offer_image as the shared element. Going back returns here.
        topFragmentManager.beginTransaction()
                .replace(R.id.content_view, newFragment)
                .addSharedElement(view.findViewById(R.id.offer_image), getString(R.string.transition_end))
                .addToBackStack(OfferFragment.TAG)
                .commit()
    }

    override fun getCache(): Cache<Offer> {
        return featuredOfferCache
    }

    override fun showEmptyView(show: Boolean) {
        emptyViewBinding.bind(show)
    }

    /**
     * Returning false leaves the first load to onVisibleChanged.
     */
    override fun autoTriggerInitialRequest(): Boolean {
        return false
    }

    override fun onAddHeaders() {
        // The empty state is a header view, which is why item clicks subtract headerCount.
        emptyViewBinding = ViewBinding2(EmptyListItemBinder("Sorry no featured offers are available at the moment.", R.drawable.ic_offer_empty), recyclerView)
        addHeaderView(emptyViewBinding.view)
    }

    override fun onCreateAdapter(): PositionBinderAdapter2<Offer, ListItemFeaturedOfferBinding> {
        return adapter
    }

    companion object {
        val TAG: String = FeaturedOfferListFragment::class.java.simpleName
    }
}
