/*
 * Fills one offer card in a recycler list from a PositionViewModel wrapping an Offer.
 * createBinding inflates the card layout, and bind then sets the image, name, merchant, location
 * line, validity line, unavailable overlay, bottom margin and click handler. The location line
 * puts a distance before the merchant's formatted address only when the merchant has both
 * coordinates. The validity text and its colour depend on availableCount and on the time left
 * before expiry. Clicks go to the constructor's itemClickListener together with the card's root
 * view.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import nz.qualario.R
import nz.qualario.databinding.ListItemOfferBinding
import nz.qualario.location.LocationService
import nz.qualario.model.Offer
import nz.qualario.util.CardMargin
import nz.qualario.util.Utils
import nz.qualario.util.formatTimeSpan
import nz.qualario.util.getColorCompat
import nz.qualario.util.load
import nz.qualario.util.setMargins
import nz.qualario.view.ViewBinder2
import java.util.Date
import java.util.concurrent.TimeUnit

class OfferListItemViewBinder(
    val locationService: LocationService,
    val transitionTag: String,
    val itemClickListener: (Offer, View) -> Unit
) : ViewBinder2<PositionViewModel<Offer>, ListItemOfferBinding> {

    override fun createBinding(parent: ViewGroup): ListItemOfferBinding {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return ListItemOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(model: PositionViewModel<Offer>, binding: ListItemOfferBinding) {
        val item = model.data

        val placeholderSizePx = binding.root.context.resources.getDimensionPixelSize(R.dimen.fetched_offer_image_height)
        binding.offerImage.load(
            "https://cdn.qualario.co.nz/images/index/{id}?h={height}",
            item.imageId, null, placeholderSizePx, R.drawable.ic_offer_placeholder
        )
        // With no imageId the image view is removed, so the card leaves no empty image area.
        binding.offerImage.visibility = if (item.imageId == null) View.GONE else View.VISIBLE
        binding.nameText.text = item.name
        binding.merchantNameText.text = item.issuedBy.name

        // Show address with optional distance
        val longitude = item.issuedBy.longitude
        val latitude = item.issuedBy.latitude

        // Distance is computed only when both coordinates are present; otherwise the address is
        // shown alone.
        val distance = if (longitude != null && latitude != null)
            locationService.distanceTo(longitude, latitude)
        else
            null

        var locationStr = item.issuedBy.addressFormatted
        if (distance != null) {
            // toInt truncates before formatting, so 1234.9 becomes 1234.
            locationStr = Utils.formatDistance(distance.toInt()) + " • " + locationStr
        }
        binding.locationText.text = locationStr

        // Show valid period text with optional remaining time
        var validPeriodStr: String? = null
        // Milliseconds until expiry, negative once expired: an expiry one hour ago gives
        // -3,600,000. It is null when the offer has no expiry.
        val remainingTimeSpan = if (item.expiry != null) item.expiry.time - Date().time else null
        // A zero availableCount takes precedence over expiry: the text is the reason code's
        // display, or "Unavailable" when there is no reason code.
        if (item.availableCount == 0) {
            validPeriodStr = item.offersAvailableReasonCode?.display ?: "Unavailable"
        } else if (remainingTimeSpan != null) {
            validPeriodStr = formatTimeSpan(remainingTimeSpan)
            // Only a positive span gets the " remaining" suffix; an expired span is shown as
            // formatted.
            if (remainingTimeSpan > 0)
            // has not expired
                validPeriodStr += " remaining"
        }

        // format expiry text
        val expiringSoon = remainingTimeSpan != null && remainingTimeSpan > 0 && remainingTimeSpan < TimeUnit.DAYS.toMillis(7)
        // Unavailable wins first; then orange applies when strictly between 0 and 604,800,000 ms
        // remain, so 3 days left (259,200,000) is orange and 8 days is the default colour.
        val textColor = when {
            item.availableCount == 0 -> R.color.blue_text
            expiringSoon -> R.color.orange
            else -> R.color.secondary_text_default_material_light
        }
        binding.validPeriodText.setTextColor(binding.root.context.getColorCompat(textColor))
        binding.validPeriodText.setText(validPeriodStr)
        // The text is null only for an available offer with no expiry, and the line is then
        // hidden.
        binding.validPeriodText.visibility = if (validPeriodStr == null) View.GONE else View.VISIBLE

        // transitionTag keeps names distinct when the same offer appears in more than one tab.
        ViewCompat.setTransitionName(binding.offerImage, "transition_offer_" + transitionTag + "_" + item.offerDefinitionId)
        // The overlay appears for any count of zero or below.
        binding.unavailableOverlay.visibility = if (item.availableCount <= 0) View.VISIBLE else View.GONE

        // last list item has margin at on the bottom
        binding.cardView.setMargins(CardMargin.SHOW_MARGIN, if (model.isLast) CardMargin.SHOW_MARGIN else CardMargin.HIDE_MARGIN)

        // The listener is replaced on each bind so a recycled card reports its current offer.
        binding.root.setOnClickListener {
            itemClickListener(item, binding.root)
        }
    }
}
