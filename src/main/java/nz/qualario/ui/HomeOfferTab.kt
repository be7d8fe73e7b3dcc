/*
 * Builds the "Saved Offers" tab, which pages through offers from one paged source that holds
 * available offers first and other offers after them. A refresh learns how many offers are
 * available and stores that count. Later pages go through requestOffers, which uses the count to
 * pick which pool to ask and to move the start offset. Each definition is turned into an Offer.
 * resolveHeader and HeaderOfferListItemViewBinder then place an "Unavailable" heading above the
 * first offer that has no availability.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import nz.qualario.api.ApiService
import nz.qualario.cache.Cache
import nz.qualario.cache.MyOfferCache
import nz.qualario.databinding.ListItemOfferBinding
import nz.qualario.databinding.SectionHeaderBinding
import nz.qualario.location.LocationService
import nz.qualario.model.Offer
import nz.qualario.model.OfferDefinition
import nz.qualario.model.PaginatedResult
import nz.qualario.util.TrackingUtils
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.view.HeaderPositionBinderAdapter2
import nz.qualario.view.ViewBinder2
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.LoadingType
import rx.Observable
import javax.inject.Inject

class HomeOfferTab @Inject constructor(
    private val apiService: ApiService,
    val myOfferCache: MyOfferCache,
    fragment: Fragment,
    topFragmentManager: FragmentManager,
    locationService: LocationService
) : OfferTab<Void?>(fragment, topFragmentManager, locationService, HomeFragment.TAG) {
    /**
     * Total of the available offers. It stays null until a refresh or the count request sets it.
     * Each refresh overwrites it, and requestOffers uses it to split one running offset between
     * the two pools.
     */
    private var availableCount: Int? = null

    override val adapter =
        HeaderPositionBinderAdapter2(
            HeaderOfferListItemViewBinder(
                locationService,
                HomeFragment.TAG,
                ::onItemClick
            ), ::resolveHeader
        )

    override fun getTabText(data: Void?) = "Saved Offers"

    override val emptyText = "Save offers from Featured or Nearby offers."

    override fun trackScreen() {
        TrackingUtils.trackPageView("Home Offer List")
    }

    override fun getCache(data: Void?): Cache<Offer> = myOfferCache

    /**
     * A refresh always starts over from the available pool. Paging needs availableCount, so when
     * no refresh has set it yet, one extra request is made first just to read its total.
     */
    override fun getObservable(loadingInfo: LoadingInfo, data: Void?): Observable<PaginatedResult<Offer>> {
        // These three loading types start the list over, so they need no offset and use the same
        // flags as an available-pool page.
        return (if (loadingInfo.loadingType === LoadingType.INITIAL_REQUEST
            || loadingInfo.loadingType === LoadingType.PULL_TO_REFRESH
            || loadingInfo.loadingType === LoadingType.SYSTEM_TRIGGERED_REFRESH
        ) {
            (
                apiService.getOfferDefinitions(
                    null,
                    null,
                    null,
                    null,
                    null,
                    ApiService.format(locationService.currentLocation),
                    null,
                    null,
                    null,
                    null,
                    null,
                    true,
                    true,
                    null,
                    null,
                    null,
                    null
                )
            ).extractResponse().doOnNext {
                availableCount = it.total
            }.doOnNext {
                // This matches what requestOffers sets for pages inside the available range, so
                // the first page is never marked as the end.
                it.endReachedOverride = false
            }
        } else {
            // Paging has begun before any refresh saved a count. This request passes 0 in the
            // second slot and is used only for its total, which is saved and then passed on to
            // requestOffers.
            if (availableCount == null) {
                (
                    apiService.getOfferDefinitions(
                        null,
                        0,
                        null,
                        null,
                        null,
                        ApiService.format(locationService.currentLocation),
                        null,
                        null,
                        null,
                        null,
                        null,
                        true,
                        true,
                        null,
                        null,
                        null,
                        null
                    )
                ).extractResponse().flatMap {
                    availableCount = it.total
                    requestOffers(loadingInfo, it.total)
                }
            } else {
                requestOffers(loadingInfo, availableCount!!)
            }
        }).map {
            // The page keeps its pagination fields, and each OfferDefinition in it is turned into
            // an Offer.
            it.map { definition -> definition.toOffer() }
        }.applySchedulers()
    }

    // Pages through the available offers first, then continues past them with the start offset by their count.
    private fun requestOffers(loadingInfo: LoadingInfo, availableCount: Int): Observable<PaginatedResult<OfferDefinition>> {
        // Example with availableCount 12: start 5 stays in the available pool, while start 20 asks
        // the other pool from offset 8.
        val available = loadingInfo.start < availableCount && availableCount != 0
        return (
            apiService.getOfferDefinitions(
                if (available) loadingInfo.start else loadingInfo.start - availableCount,
                null,
                null,
                null,
                null,
                ApiService.format(locationService.currentLocation),
                null,
                null,
                null,
                null,
                null,
                true,
                available,
                null,
                null,
                null,
                null
            )
        ).extractResponse().map {
            // When paging past the available offers, the total is raised by availableCount and the
            // start stays at the list-wide offset. This keeps totals and offsets in one shared
            // numbering for the adapter.
            PaginatedResult(
                it.data,
                if (available) it.total else it.total + availableCount,
                it.take,
                loadingInfo.start
            ).apply {
                // Inside the available range the end is never marked reached, so paging can go on
                // into the other pool. Past it the override is null.
                endReachedOverride = if (available) false else null
            }
        }
    }

    /**
     * Returns "Unavailable" only for the first offer of a run whose availableCount is zero, and
     * null for every other offer. Example: counts [3, 1, 0, 0] give a header at index 2 only, and
     * [0, 0] give one at index 0.
     */
    internal fun resolveHeader(list: List<Offer>, current: Offer, previous: Offer?, index: Int): String? {
        return if (index == 0 && current.availableCount == 0
            || current.availableCount == 0 && previous != null && previous.availableCount > 0
        ) {
            "Unavailable"
        } else {
            null
        }
    }

    /**
     * Wraps the normal offer row in a section-header layout so any row can show a heading above
     * it.
     */
    class HeaderOfferListItemViewBinder(
        locationService: LocationService,
        transitionTag: String,
        itemClickListener: (Offer, View) -> Unit
    ) : ViewBinder2<HeaderPositionViewModel<Offer>, SectionHeaderBinding> {
        val offerListItemViewBinder = OfferListItemViewBinder(locationService, transitionTag, itemClickListener)

        override fun initBinding(binding: SectionHeaderBinding) {
            super.initBinding(binding)
        }

        override fun createBinding(parent: ViewGroup): SectionHeaderBinding {
            val binding = SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The inner row's binding is stored in its root view's tag, so bind can get it back
            // without building it again.
            binding.root.addView(offerListItemViewBinder.createBinding(binding.root).apply {
                root.tag = this
            }.root)
            return binding
        }

        override fun bind(model: HeaderPositionViewModel<Offer>, binding: SectionHeaderBinding) {
            binding.headerText.text = model.header
            binding.headerText.visibility = if (model.header == null) View.GONE else View.VISIBLE
            // getChildAt(1) expects the inner row to be the second child of the header root, with
            // exactly one view from the layout before it.
            offerListItemViewBinder.bind(
                PositionViewModel(model.data, model.isFirst, model.isLast),
                binding.root.getChildAt(1).tag as ListItemOfferBinding
            )
        }
    }
}
