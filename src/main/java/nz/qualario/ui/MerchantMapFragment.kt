/*
 * Shows the merchants that match a Filter argument as clustered markers on a Google map, with a
 * rich info window for the tapped marker. Map setup runs once the map is ready, the fragment is
 * visible and setup has not started; onMapReady, onResume and onHiddenChanged each try it. Setup
 * fetches merchants (plus the closest merchant of each matching offer when there is a query),
 * removes entries without coordinates and duplicates, sorts them by distance, adds them to the
 * cluster manager and fits the camera. A marker tap records clickedItem and resets the two load
 * flags. The info window adapter then renders from clickedItem, loads the logo and fuller merchant
 * details, and redraws the window as each one arrives.
 */
package nz.qualario.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import dagger.android.support.AndroidSupportInjection
import nz.qualario.R
import nz.qualario.api.ApiService
import nz.qualario.api.Expand
import nz.qualario.api.Include
import nz.qualario.api.Includes
import nz.qualario.api.Sort
import nz.qualario.databinding.CustomInfoContentsBinding
import nz.qualario.location.LocationService
import nz.qualario.model.Filter
import nz.qualario.model.Merchant
import nz.qualario.model.OfferDefinition
import nz.qualario.util.HtmlCompat
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.Utils
import nz.qualario.util.applySchedulers
import nz.qualario.util.extractResponse
import nz.qualario.util.orZero
import nz.qualario.util.showToast
import nz.qualario.view.TransparentProgressDisplay
import javax.inject.Inject
import kotlin.math.min
import rx.Observable
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription

/**
 * Dagger fills the injected fields in onAttach and FragmentArgs fills filter in onCreate, so
 * neither may be read before those callbacks.
 */
@FragmentWithArgs
class MerchantMapFragment : SupportMapFragment(), OnMapReadyCallback {

    companion object {
        val TAG = "MerchantMapFragment"
    }

    /**
     * Used to open the detail screens in R.id.content_view, replacing the content there rather
     * than anything inside this fragment.
     */
    @Inject lateinit var topFragmentManager: FragmentManager
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var locationService: LocationService
    /**
     * Shown while the merchant request runs and hidden on success, on error, or when onStop cuts
     * the request short.
     */
    @Inject lateinit var progressDisplay: TransparentProgressDisplay

    /**
     * Supplies query, region name and category id to both list requests; a null region switches
     * sorting to coordinates, and a non-null query adds the offer search.
     */
    @Arg lateinit var filter: Filter

    /**
     * Per-tap flags, reset by the cluster item click listener, that stop the render →
     * showInfoWindow → render cycle from reloading the logo and details without end.
     */
    private var iconLoaded = false
    private var detailLoaded = false

    /**
     * Google map instance.
     */
    lateinit var map: GoogleMap

    /**
     * Cluster manager.
     */
    lateinit var clusterManager: ClusterManager<MapItem>

    /**
     * Set only in onMapReady, so map is initialised whenever this is true.
     */
    var isMapReady = false
    /**
     * Stops setUpMap from running twice; onStop clears it only when the merchant list never
     * arrived.
     */
    private var mapSetupStarted = false
    /**
     * Set by both the success and the error handler, so a failed load is not retried on resume.
     */
    private var merchantsLoaded = false

    // Any rxJava subscriptions.
    lateinit var subscriptions: CompositeSubscription
    /**
     * Set by the cluster item click listener before the info window is drawn. The detail callback
     * replaces it with a fuller item, and its identity tells late responses apart from the current
     * tap.
     */
    lateinit var clickedItem: MapItem

    /**
     * Delegates to SupportMapFragment, which creates the map view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the services exist for every later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * A fresh CompositeSubscription is needed on each start because one that was unsubscribed in
     * onStop would at once unsubscribe anything added to it afterwards.
     */
    override fun onStart() {
        super.onStart()

        // Setup any subscriptions.
        subscriptions = CompositeSubscription()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // filter is filled here, before the async map callback can reach setUpMap, which reads it.
        FragmentArgs.inject(this)
        getMapAsync(this)
    }

    override fun onStop() {
        super.onStop()

        // Unsubscribe any subscriptions.
        subscriptions.unsubscribe()

        // A merchant request cut short here is started again by trySetupMap on resume.
        if (mapSetupStarted && !merchantsLoaded) {
            progressDisplay.showProgress(false)
            mapSetupStarted = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LeakUtils.obtain(context).watch(this)
    }

    override fun onResume() {
        super.onResume()

        // Setup starts on whichever comes last: map readiness here, in onMapReady, or un-hiding in
        // onHiddenChanged.
        trySetupMap()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        isMapReady = true

        trySetupMap()
    }

    /**
     * Sets up Google map if it is ready, visible and not already set up.
     */
    fun trySetupMap() {

        // Only set up map if ready and is visible.
        if (isVisible && isMapReady && !mapSetupStarted) {
            mapSetupStarted = true
            setUpMap()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown again with show/hide gets no new onResume, so un-hiding is a separate
        // trigger for setup.
        if (!hidden) {
            trySetupMap()
        }
    }

    private fun setUpMap() {

        // Move camera to current location.
        val currentLocation: Location? = locationService.currentLocation

        // Without a location the camera stays where it is, the my-location layer stays off, and
        // the list is neither sorted by distance nor centred on the user.
        if (currentLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(currentLocation.latitude, currentLocation.longitude), 14.0f))
            // Enable user location. This requires ACCESS_FINE_LOCATION permission or security exception will be thrown.
            map.setMyLocationEnabled(true)
        }

        // A new cluster manager and renderer are built each time setup runs, and the map listeners
        // below are pointed at it.
        clusterManager = ClusterManager<MapItem>(activity, map)
        clusterManager.renderer = ClusterRenderer(requireActivity(), map, clusterManager)

        // Forwarding these map events lets the cluster manager recluster when the camera stops and
        // pass marker and info-window clicks to the item and cluster listeners.
        map.setOnCameraIdleListener(clusterManager)
        map.setOnMarkerClickListener(clusterManager)
        map.setOnInfoWindowClickListener(clusterManager)
        map.setInfoWindowAdapter(CustomInfoWindowAdapter(requireContext()))

        // Tapping an info window opens the merchant or offer screen for that item, added to the
        // back stack so Back returns to the map.
        clusterManager.setOnClusterItemInfoWindowClickListener { mapItem ->
            when (mapItem) {
                is MapItem.Merchant -> {
                    topFragmentManager
                        .beginTransaction()
                        .replace(R.id.content_view, MerchantFragment.newInstance(mapItem.merchant))
                        .addToBackStack(MerchantFragment.TAG)
                        .commit()
                }
                is MapItem.Offer -> {
                    topFragmentManager
                        .beginTransaction()
                        .replace(R.id.content_view, OfferFragment.newInstance(mapItem.offer))
                        .addToBackStack(OfferFragment.TAG)
                        .commit()
                }
            }
        }

        // Clearing both flags makes the next render load the logo and details for the new item.
        // Returning false keeps the map's default marker handling, which opens the info window.
        clusterManager.setOnClusterItemClickListener { mapItem ->
            iconLoaded = false
            detailLoaded = false
            clickedItem = mapItem
            false
        }

        // Show progress while fetching merchants.
        progressDisplay.showProgress(true)

        // Without a region the results are ordered by coordinates around the formatted location;
        // with a region no sort is sent.
        val sort = if (filter.region == null) Sort.COORD else null
        val location = ApiService.format(currentLocation)

        val merchants = apiService.getMerchants(
            take = 999999,
            sort = sort,
            location = location,
            query = filter.query,
            regionId = filter.region?.name,
            categoryId = filter.category?.id
        ).extractResponse().map { it.data }

        // With a query, zip waits for both the merchant list and the offer-definition list and
        // emits them joined. Each offer adds its closestMerchant, and offers without one are
        // skipped. An error in either request reaches the error handler.
        val singleOrMerchants: Observable<List<Merchant>> = if (filter.query != null) {
            val sort2 = if (filter.region == null) Sort.COORD else null
            val location2 = ApiService.format(currentLocation)
            val offers = apiService.getOfferDefinitions(
                take = 999999,
                sort = sort2,
                query = filter.query,
                location = location2,
                regionId = filter.region?.name,
                categoryId = filter.category?.id
            ).extractResponse().map { it.data }

            Observable.zip(merchants, offers) { m1: List<Merchant>, m2: List<OfferDefinition> ->
                val allMerchants = mutableListOf<Merchant>()
                allMerchants.addAll(m1)
                allMerchants.addAll(m2.mapNotNull { it.closestMerchant })
                return@zip allMerchants
            }
        } else {
            merchants
        }

        // distinctBy keeps the first occurrence of each id, so a merchant found directly wins over
        // the same merchant reached through an offer. Example: [A(id 1), B(no latitude), C(id 1)]
        // becomes [A].
        val subscription = singleOrMerchants
            .map { list ->
                // Remove anything without coordinates and dupes.
                val l2 = list
                    .filter { merchant -> merchant.latitude != null && merchant.longitude != null }
                    .distinctBy { merchant -> merchant.id }

                // If location is available, sort by distance from current location.
                if (currentLocation != null) {
                    // distanceTo takes longitude before latitude; sortedBy is ascending, so the
                    // nearest merchant comes first.
                    l2.sortedBy {
                        locationService.distanceTo(currentLocation, it.longitude!!, it.latitude!!)
                    }
                } else {
                    l2
                }
            }
            .map { it.map { merchant -> MapItem.Merchant(merchant) } }
            .applySchedulers()
            .subscribe({ merchants ->
                merchantsLoaded = true
                progressDisplay.showProgress(false)

                clusterManager.clearItems()

                // An empty result leaves the map empty and the camera untouched.
                if (merchants.isEmpty()) {
                    requireContext().showToast("No search results", Toast.LENGTH_SHORT)
                } else {
                    clusterManager.addItems(merchants)

                    // Zoom to fit bounds including current location.
                    val boundsBuilder = LatLngBounds.builder()
                    // The user's own position is added to the bounds so it stays on screen beside
                    // the results.
                    if (currentLocation != null) {
                        boundsBuilder.include(LatLng(currentLocation.latitude, currentLocation.longitude))
                    }
                    // Only include the first 10 items.
                    for (i in 0 until min(10, merchants.size)) {
                        // Because the list is sorted by distance when a location exists, these are
                        // the nearest ten. With 25 results the bounds cover the user plus items 0
                        // to 9; with 4 results, all four.
                        val m = merchants[i]
                        val latLng = when (m) {
                            is MapItem.Merchant -> LatLng(m.merchant.latitude!!, m.merchant.longitude!!)
                            is MapItem.Offer -> LatLng(m.offer.issuedBy.latitude!!, m.offer.issuedBy.longitude!!)
                        }
                        boundsBuilder.include(latLng)
                    }
                    // 16dp of padding, converted to pixels, keeps edge markers off the screen
                    // border.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), Utils.dpToPixel(16.0f, context)))
                }
            }, { e ->
                merchantsLoaded = true
                // merchantsLoaded is already true here, so onStop will not reset setup and the
                // request is not retried on resume.
                Logger.errorIgnoreNetwork(e, "Get merchants error")
                progressDisplay.showProgress(false)
                Utils.showSnackbarForNetworkError(view, e)
            })

        // Held in subscriptions so that onStop cancels a request still running.
        subscriptions += subscription
    }

    /**
     * Handles the rendering of cluster items.
     */
    class ClusterRenderer(context: Context, private val map: GoogleMap, clusterManager: ClusterManager<MapItem>)
        : DefaultClusterRenderer<MapItem>(context, map, clusterManager) {

        init {
            clusterManager.setOnClusterClickListener {
                // Zoom in on click.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, map.cameraPosition.zoom + 2))
                return@setOnClusterClickListener true
            }
        }

        /**
         * Every item, merchant or offer, gets the same marker icon.
         */
        override fun onBeforeClusterItemRendered(merchant: MapItem, options: MarkerOptions) {

            // Use our own icon.
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker))
        }
    }

    /**
     * Handles the rendering of info views for map markers.
     */
    inner class CustomInfoWindowAdapter(context: Context) : GoogleMap.InfoWindowAdapter {

        /**
         * One binding is inflated once and reused for every marker, so render must set each field
         * and visibility each time to clear values left by the last merchant.
         */
        private val contentsBinding: CustomInfoContentsBinding =
            CustomInfoContentsBinding.inflate(LayoutInflater.from(context))

        /*
         Returning null here keeps the default window frame, filled with the view from [getInfoContents].
         */
        override fun getInfoWindow(marker: Marker): View? = null

        /**
         * The map draws the returned view as a static image, so later changes to it appear only
         * after showInfoWindow calls this again.
         */
        override fun getInfoContents(marker: Marker): View {
            render(marker, contentsBinding)
            return contentsBinding.root
        }

        private fun render(marker: Marker, binding: CustomInfoContentsBinding) {
            // The merchant comes from clickedItem, not from the marker; an offer shows its issuing
            // merchant.
            val merchant: Merchant = when (val mapItem = clickedItem) {
                is MapItem.Merchant -> mapItem.merchant
                is MapItem.Offer -> mapItem.offer.issuedBy
            }

            // Load icon.
            val iconSize: Float = resources.getDimensionPixelSize(R.dimen.avatar_image_large).toFloat()

            val placeholder = binding.root.context.getDrawable(R.drawable.ic_merchant_placeholder)!!
            val url = "https://cdn.shopmap.example/images/merchantlogo/{id}?size={width}"
            // loadImage fills the {id} and {width} placeholders of this template with the merchant
            // id and the pixel size.
            loadImage(binding.logoImage, url, merchant.id, iconSize, placeholder, marker)

            // Populate merchant name.
            binding.nameText.text = merchant.name

            // Populate merchant address and distance.
            val distanceDisplay = if (merchant.longitude != null && merchant.latitude != null) {
                // Distance from the user's current location; the address is joined after it with a
                // bullet, or stands alone when there are no coordinates.
                locationService.distanceTo(merchant.longitude, merchant.latitude)
            } else {
                null
            }
            val locationText = if (distanceDisplay != null) {
                "${Utils.formatDistance(distanceDisplay.toInt())} \u2022 ${merchant.addressFormatted}"
            } else {
                merchant.addressFormatted
            }
            binding.locationText.text = locationText
            // Hidden only when there is no distance and addressFormatted is null.
            binding.locationText.visibility = if (locationText == null) GONE else VISIBLE

            // Populate merchant opening hours.
            val openingHoursText = merchant.openingHourDisplay
            binding.openingHoursText.text = openingHoursText
            binding.openingHoursText.visibility = if (openingHoursText == null) GONE else VISIBLE

            // A missing count becomes 0, which hides its row.
            val offerCount = merchant.offersAvailable.orZero()
            binding.offerCountText.text = binding.root.context.resources.getQuantityString(R.plurals.offers, offerCount, offerCount)
            binding.offerCountText.visibility = if (offerCount == 0) GONE else VISIBLE

            val rewardCount = merchant.rewardsAvailable.orZero()
            binding.rewardCountText.text = binding.root.context.resources.getQuantityString(R.plurals.rewards, rewardCount, rewardCount)
            binding.rewardCountText.visibility = if (rewardCount == 0) GONE else VISIBLE

            val pointsCount = merchant.membership?.balance?.pointsAvailable ?: 0
            binding.pointsText.text = binding.root.context.resources.getQuantityString(R.plurals.points, pointsCount, pointsCount)
            binding.pointsText.visibility = if (pointsCount == 0) GONE else VISIBLE

            val hasMembership = merchant.membership != null
            val hasCounts = offerCount != 0 || rewardCount != 0 || pointsCount != 0
            // The counts row appears only for members who have at least one non-zero count.
            binding.countsContainer.visibility = if (hasMembership && hasCounts) VISIBLE else GONE

            val hasOffers = offerCount > 0
            // The rewards badge follows areRewardsAvailable, not rewardCount.
            val hasRewards = merchant.areRewardsAvailable

            binding.offersImage.visibility = if (hasOffers) VISIBLE else GONE
            binding.rewardsImage.visibility = if (hasRewards) VISIBLE else GONE
            binding.availableText.text = if (hasOffers && hasRewards) {
                HtmlCompat.fromHtml("<font color='#EE5A40'><b>Rewards</b></font> & <font color='#74b2c7'><b>Offers</b></font> available here")
            } else if (hasOffers) {
                HtmlCompat.fromHtml("<font color='#74b2c7'><b>Offers</b></font> available here")
            } else if (hasRewards) {
                HtmlCompat.fromHtml("<font color='#EE5A40'><b>Rewards</b></font> available here")
            } else {
                null
            }
            // The banner appears only when the counts row is hidden and there are offers or
            // rewards. For example, a member with 3 offers sees counts but no banner; a non-member
            // with offers sees the banner.
            binding.availableContainer.visibility =
                if ((hasCounts && hasMembership) || (!hasOffers && !hasRewards)) GONE else VISIBLE

            // Load additional detail only if we haven't already, so that we don't get stuck in infinite loop.
            if (!detailLoaded) {
                // Captured so that a response arriving after another marker was tapped fails the
                // identity check and is dropped.
                val requestedItem = clickedItem

                // Fetch additional details.
                val subscription =
                    apiService.getMerchant(
                        merchantId = merchant.id,
                        expand = Expand.REWARDS,
                        includes = Includes(
                            Include.REWARD_COUNTS,
                            Include.OFFER_COUNTS,
                            Include.MEMBERSHIP,
                            Include.OPENING_HOURS
                        )
                    )
                    .extractResponse()
                    .applySchedulers()
                    .subscribe({ m ->
                        if (clickedItem !== requestedItem) return@subscribe
                        // Set before showInfoWindow so that the re-render it triggers does not
                        // fetch again.
                        detailLoaded = true
                        // Populate data we would not have received in original query.
                        val merchant2 = m.copy(
                            rewardsAvailable = m.membership?.balance?.pointsAvailable?.let {
                                // Counts the rewards the member can afford. Balance 150 with
                                // rewards costing 100 and 200 gives 1; without a membership
                                // balance or reward list the result is null.
                                m.rewards?.count { r ->
                                    it >= r.points
                                }
                            }
                        )

                        // render now reads this detailed merchant in place of the list entry.
                        clickedItem = MapItem.Merchant(merchant2)

                        // Refresh the info window (this will call getInfoContents again).
                        marker.showInfoWindow()
                    }, { e ->
                        if (clickedItem !== requestedItem) return@subscribe
                        // Marked loaded even on failure, so later redraws show the basic data and
                        // do not refetch.
                        detailLoaded = true
                        Logger.errorIgnoreNetwork(e, "Get merchant error")
                    })

                // Cancelled by onStop along with the list request.
                subscriptions += subscription
            }

        }

        /**
         * Loads the icon for an avatar.
         */
        private fun loadImage(view: ImageView, baseUrl: String, id: String, width: Float, placeholder: Drawable, marker:
        Marker) {

            // The width is written with no decimals, for example 96.0 becomes "96".
            val sizeString = String.format("%.0f", width)
            val url = baseUrl.replace(oldValue = "{width}", newValue = sizeString)
                .replace(oldValue = "{id}", newValue = id)

            // Don't refresh image or info window if loaded.
            if (!iconLoaded) {

                // Download the merchant logo image.
                Picasso.with(view.context)
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(view, object : Callback {
                        override fun onSuccess() {
                            // The window is redrawn only if it is still open. The redraw calls
                            // loadImage again with iconLoaded set, so it takes the plain branch
                            // and cannot start another refresh.
                            if (marker.isInfoWindowShown) {
                                iconLoaded = true

                                // Refresh the info window (this will call getInfoContents again).
                                marker.showInfoWindow()
                            }
                        }

                        override fun onError() {
                            // On failure the placeholder stays, and no redraw is needed.
                            iconLoaded = true
                        }
                    })
            } else {
                // The redrawn window gets a new static image, so the view must be filled again,
                // this time without a refresh callback.
                Picasso.with(view.context)
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(view)
            }
        }
    }

    /**
     * Adapts merchants and offers to the cluster library; position, title and snippet come from
     * the merchant, or for an offer from the merchant that issued it.
     */
    sealed class MapItem : ClusterItem {
        class Merchant(val merchant: nz.qualario.model.Merchant) : MapItem() {
            override fun getPosition(): LatLng? = this.merchant.position
            override fun getTitle(): String? = this.merchant.title
            override fun getSnippet(): String? = this.merchant.snippet
        }

        class Offer(val offer: nz.qualario.model.Offer) : MapItem() {
            /**
             * The issuing merchant is read once, when the item is built.
             */
            private val issuedBy = this.offer.issuedBy
            override fun getPosition(): LatLng? = this.issuedBy.position
            override fun getTitle(): String? = this.issuedBy.title
            override fun getSnippet(): String? = this.issuedBy.snippet
        }
    }
}
