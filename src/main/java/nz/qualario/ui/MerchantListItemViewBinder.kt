/*
 * Binds one merchant row of a list. A ListItemMerchantBinding is inflated once by createBinding,
 * and bind is then called for each merchant that the row shows. bind fills the text, counts,
 * buttons, optional map preview and card margins from the merchant and from the current mode.
 * Every visibility and click listener is set again on each call, so a reused row holds nothing
 * from the merchant it showed before. The only state kept across calls is the weak set of map
 * views that have already been created.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import nz.qualario.R
import nz.qualario.databinding.ListItemMerchantBinding
import nz.qualario.location.LocationService
import nz.qualario.model.Merchant
import nz.qualario.ui.MerchantDisplayMode.HIDE_MAP
import nz.qualario.ui.MerchantDisplayMode.SHOW_MAP
import nz.qualario.ui.MerchantDisplayMode.SHOW_MAP_BUTTON
import nz.qualario.util.CardMargin.HIDE_BORDER
import nz.qualario.util.CardMargin.HIDE_MARGIN
import nz.qualario.util.CardMargin.SHOW_MARGIN
import nz.qualario.util.HtmlCompat
import nz.qualario.util.Utils
import nz.qualario.util.load
import nz.qualario.util.orZero
import nz.qualario.util.setMargins
import nz.qualario.view.ViewBinder2
import java.util.Collections
import java.util.WeakHashMap

/**
 * mode is a var that bind reads on each call, so a change to it only affects rows bound after the
 * change.
 */
class MerchantListItemViewBinder(
        val locationService: LocationService,
        val transitionTag: String,
        val merchantHandlers: MerchantHandlers,
        val fragmentManager: FragmentManager,
        var mode: MerchantDisplayMode = HIDE_MAP,
        val showAvailable: Boolean = false) :
        ViewBinder2<PositionViewModel<Merchant>, ListItemMerchantBinding> {

    override fun createBinding(parent: ViewGroup): ListItemMerchantBinding =
            ListItemMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * The map views this binder has given onCreate, so each row's map view gets it once.
     */
    private val createdMapViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

    /**
     * Rows are recycled, so each view's visibility is set on both branches and never left at its
     * earlier value.
     */
    override fun bind(model: PositionViewModel<Merchant>, binding: ListItemMerchantBinding) {
        val data = model.data

        // A full map needs SHOW_MAP and a merchant position, while SHOW_MAP_BUTTON shows only the
        // buttons container, whether or not there is a position.
        val showMap = mode == SHOW_MAP && data.position != null
        val showMapButton = mode == SHOW_MAP_BUTTON

        // The listener captures this call's data, which replaces the listener a recycled row had
        // for its earlier merchant.
        binding.container.setOnClickListener {
            merchantHandlers.onShowMerchant(data, binding.logoImage)
        }
        // A null showOnMap counts as true, so the row is hidden only when the flag is explicitly
        // false.
        binding.container.visibility = if (data.showOnMap ?: true) View.VISIBLE else View.GONE

        // The logo is requested at the pixel width of the avatar dimension, and the placeholder is
        // used when there is no image.
        binding.logoImage.load("https://cdn.loyalty.example/images/merchantlogo/{id}?size={width}",
                id = data.id,
                width = binding.root.context.resources.getDimensionPixelSize(R.dimen.avatar_image),
                empty = R.drawable.ic_merchant_placeholder)
        binding.nameText.text = data.name
        binding.categoryText.text = data.displayableCategories
        binding.categoryText.visibility = if (data.displayableCategories == null) View.GONE else View.VISIBLE
        // A distance exists only when both coordinates are non-null, otherwise the location line
        // is the formatted address alone.
        val distance = if (data.longitude != null && data.latitude != null) locationService.distanceTo(data.longitude, data.latitude) else null
        // The distance is truncated before formatting, so 1234.9 is passed to formatDistance as
        // 1234, and the formatted value is then followed by a separator and the address.
        var address = distance?.let { Utils.formatDistance(it.toInt()) + " • " } ?: ""
        address += data.addressFormatted
        val addressToUse = if (distance == null) data.addressFormatted else address
        binding.locationText.text = addressToUse
        binding.locationText.visibility = if (addressToUse == null) View.GONE else View.VISIBLE
        val openingHours = data.openingHourDisplay
        binding.openingHoursText.text = openingHours
        binding.openingHoursText.visibility = if (openingHours == null) View.GONE else View.VISIBLE

        // Offers & Rewards
        binding.offerCountText.text = binding.root.context.resources.getQuantityString(R.plurals.offers, data.offersAvailable.orZero(), data.offersAvailable.orZero())
        // orZero makes a null count behave like 0, so the label is hidden both when the count is
        // missing and when it is zero.
        binding.offerCountText.visibility = if (data.offersAvailable.orZero() == 0) View.GONE else View.VISIBLE

        binding.rewardCountText.text = binding.root.context.resources.getQuantityString(R.plurals.rewards, data.rewardsAvailable.orZero(), data.rewardsAvailable.orZero())
        binding.rewardCountText.visibility = if (data.rewardsAvailable.orZero() == 0) View.GONE else View.VISIBLE

        // If membership, balance or pointsAvailable is null, points is 0.
        val points = data.membership?.balance?.pointsAvailable ?: 0
        binding.pointsText.text = binding.root.context.resources.getQuantityString(R.plurals.points, points, points)
        binding.pointsText.visibility = if (points == 0) View.GONE else View.VISIBLE

        val hasMembership = data.membership != null
        val hasAvailable = data.offersAvailable.orZero() != 0 || data.rewardsAvailable.orZero() != 0 || points != 0
        // All three must hold: showAvailable is set, a membership exists, and at least one count
        // is non-zero. For example, with 0 offers, 2 rewards and 0 points, the container is shown.
        binding.countsContainer.visibility = if (showAvailable.and(hasMembership).and(hasAvailable)) View.VISIBLE else View.GONE

        // Offers & Rewards Available Here
        val hasOffers = data.offersAvailable.orZero() > 0
        // Offers are judged by their count but rewards by the areRewardsAvailable flag, so the
        // rewards icon and text do not depend on rewardsAvailable.
        val areRewardsAvailable = data.areRewardsAvailable
        binding.offersImage.visibility = if (hasOffers) View.VISIBLE else View.GONE
        binding.rewardsImage.visibility = if (areRewardsAvailable) View.VISIBLE else View.GONE
        binding.availableText.text = when {
            hasOffers && areRewardsAvailable -> HtmlCompat.fromHtml("<font color='#EE5A40'><b>Rewards</b></font> & <font color='#74b2c7'><b>Offers</b></font> available here")
            hasOffers -> HtmlCompat.fromHtml("<font color='#74b2c7'><b>Offers</b></font> available here")
            areRewardsAvailable -> HtmlCompat.fromHtml("<font color='#EE5A40'><b>Rewards</b></font> available here")
            else -> null
        }
        binding.availableContainer.visibility = View.GONE

        // Map container
        binding.mapButtonsContainer.visibility = if (showMapButton) View.VISIBLE else View.GONE

        binding.showMapButton.setOnClickListener {
            merchantHandlers.onShowMap(data)
        }
        binding.getUberButton.setOnClickListener {
            merchantHandlers.onGetUber(data)
        }
        binding.wideGetUberButton.visibility = View.GONE
        binding.wideGetUberButton.setOnClickListener {
            merchantHandlers.onGetUber(data)
        }
        binding.mapView.visibility = if (!showMap) View.GONE else View.VISIBLE
        // The name joins transitionTag and the merchant id, so the same merchant gets distinct
        // names in lists with different tags, and onShowMerchant receives this logo view as the
        // shared element.
        ViewCompat.setTransitionName(binding.logoImage, "transition_merchant_" + transitionTag + "_" + data.id)

        if (showMap) {
            // add returns true only the first time a given MapView instance is seen, so a recycled
            // row does not call onCreate twice.
            if (createdMapViews.add(binding.mapView)) {
                binding.mapView.onCreate(null)
            }
            binding.mapView.getMapAsync { map ->
                with(map) {
                    // With gestures and the toolbar off, the map acts as a fixed preview, and taps
                    // reach only the click listeners below.
                    uiSettings.setAllGesturesEnabled(false)
                    uiSettings.isMapToolbarEnabled = false
                    val position = LatLng(data.latitude!!, data.longitude!!)
                    moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
                    // clear removes the marker left by the merchant this MapView showed before, so
                    // only this merchant's marker remains.
                    clear()
                    addMarker(MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
                            .position(position).draggable(false))
                    setOnMarkerClickListener {
                        merchantHandlers.onShowMap(data)
                        // Returning true consumes the marker click, so the map does not also run
                        // its default marker behaviour.
                        true
                    }
                    setOnMapClickListener {
                        merchantHandlers.onShowMap(data)
                    }
                }
            }
        }

        // The margins depend on mode and on the row's place in the list. For example, a middle row
        // in HIDE_MAP mode without showAvailable gets HIDE_BORDER on both edges, and the last such
        // row gets SHOW_MARGIN at the bottom.
        val top = when (mode) {
            SHOW_MAP -> SHOW_MARGIN
            SHOW_MAP_BUTTON -> SHOW_MARGIN
            HIDE_MAP -> if (model.isFirst || showAvailable) SHOW_MARGIN else HIDE_BORDER
        }
        val bottom = when (mode) {
            SHOW_MAP -> SHOW_MARGIN
            SHOW_MAP_BUTTON -> if (model.isLast) SHOW_MARGIN else HIDE_MARGIN
            HIDE_MAP -> if (model.isLast) SHOW_MARGIN else (if (showAvailable) HIDE_MARGIN else HIDE_BORDER)
        }
        binding.cardView.setMargins(top, bottom)
    }
}
