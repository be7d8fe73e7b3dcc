/*
 * Fills one featured-offer card from a PositionViewModel<Offer>: the issuer name always goes in
 * the left title, and the offer type decides whether the right side shows a formatted amount or is
 * hidden. For DOLLAR and PERCENT offers the left description is the issuer's suburb; for any other
 * type it is the offer's name. Each bind also hides the discount container, gives the image a
 * transition name, loads the image at screen width and sets the card margins from whether this is
 * the last position.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import java.text.DecimalFormat
import nz.qualario.R
import nz.qualario.databinding.ListItemFeaturedOfferBinding
import nz.qualario.model.Offer
import nz.qualario.model.OfferType
import nz.qualario.util.CardMargin
import nz.qualario.util.PlaceholderMode
import nz.qualario.util.getScreenWidthDip
import nz.qualario.util.load
import nz.qualario.util.orZero
import nz.qualario.util.setMargins
import nz.qualario.view.ViewBinder2

class FeaturedOfferListItemViewBinder(val transitionTag: String) : ViewBinder2<PositionViewModel<Offer>, ListItemFeaturedOfferBinding> {
    override fun createBinding(parent: ViewGroup): ListItemFeaturedOfferBinding {
        return ListItemFeaturedOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(model: PositionViewModel<Offer>, binding: ListItemFeaturedOfferBinding) {
        // Only the first and third components are used: the offer and the flag telling whether
        // this card is the last one.
        val (offer, _, last) = model

        binding.titleLeftText.text = offer.issuedBy.name

        when (offer.type) {
            OfferType.DOLLAR,
            OfferType.PERCENT -> {
                binding.descriptionLeftText.text = offer.issuedBy.suburb

                // A percent offer of 100 or more counts as free, so 100% shows "Free*" rather than
                // "100%". A dollar offer is never treated as free.
                val free = offer.type == OfferType.PERCENT && offer.value.orZero() >= 100f
                binding.titleRightText.text = when {
                    free -> "Free*"
                    // The "#.#" pattern keeps at most one decimal and drops a trailing zero, so
                    // 12.5 gives "12.5%" and 10.0 gives "10%".
                    offer.type == OfferType.PERCENT -> DecimalFormat("#.#").format(offer.value.orZero()) + "%"
                    offer.type == OfferType.DOLLAR -> "$" + DecimalFormat("#.#").format(offer.value.orZero())
                    else -> null
                }
                binding.titleRightText.visibility = View.VISIBLE
                // The right description is hidden only for free offers.
                binding.descriptionRightText.visibility = if (free) View.GONE else View.VISIBLE
            }
            else -> {
                binding.descriptionLeftText.text = offer.name
                binding.titleRightText.visibility = View.GONE
                binding.descriptionRightText.visibility = View.GONE
            }
        }

        // The discount container is hidden on every bind, whatever the offer type.
        binding.discountContainer.visibility = View.GONE

        // Transition names must be unique within the view hierarchy, so transitionTag is combined
        // with the offer definition id to keep the same offer in two lists from clashing.
        ViewCompat.setTransitionName(binding.offerImage, "transition_offer_${transitionTag}_${offer.offerDefinitionId}")
        binding.offerImage.load(
            baseUrl = "https://cdn.offers.example/images/index/{id}?w={width}",
            id = offer.imageId,
            width = binding.root.context.getScreenWidthDip().toInt(),
            empty = R.drawable.default_merchant_cover,
            placeholderMode = PlaceholderMode.EMPTY
        )

        // Every card gets the shown margin on the first side, but only the last card gets it on
        // the second side.
        binding.cardView.setMargins(CardMargin.SHOW_MARGIN, if (last) CardMargin.SHOW_MARGIN else CardMargin.HIDE_MARGIN)
    }
}
