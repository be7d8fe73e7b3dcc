/*
 * Builds the redeem-offer dialog content with a slide control that calls onRedeem when the user
 * drags it to the end, and fills in the offer details and progress state through bind.
 */
package nz.qualario.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.github.romychab.slidetounlock.ISlidingData
import com.github.romychab.slidetounlock.renderers.ScaleRenderer
import com.github.romychab.slidetounlock.sliders.HorizontalSlider

import nz.qualario.R
import nz.qualario.databinding.DialogViewRedeemOfferBinding
import nz.qualario.model.Offer
import nz.qualario.util.HtmlCompat

class RedeemOfferDialogViewBinder(context: Context, val onRedeem: () -> Unit) {

    /**
     * Inflated with no parent, so the caller must attach root to its dialog.
     */
    private val binding = DialogViewRedeemOfferBinding.inflate(LayoutInflater.from(context), null, false)

    val root: View = binding.root

    init {
        binding.sliderLayout.setChildId(R.id.slider_child)
        binding.sliderLayout.setRenderer(object : ScaleRenderer() {
            override fun onSlideDone(slidingData: ISlidingData?, child: View?) = 0
        })
        binding.sliderLayout.setSlider(HorizontalSlider())
        // Only a completed slide triggers onRedeem; partial drags are ignored.
        binding.sliderLayout.addSlideListener { _, isSlidDone ->
            if (isSlidDone) onRedeem()
        }
        binding.descriptionText.text =
            HtmlCompat.fromHtml("<b>Show this screen to staff</b> and ask them to redeem this offer")
    }

    /**
     * Can be called again to toggle the spinner while the redeem request runs.
     */
    fun bind(offer: Offer, inProgress: Boolean) {
        binding.offerNameText.text = offer.name
        binding.merchantNameText.text = offer.closestMerchant.name
        binding.progressBar.visibility = if (inProgress) View.VISIBLE else View.GONE
    }
}
