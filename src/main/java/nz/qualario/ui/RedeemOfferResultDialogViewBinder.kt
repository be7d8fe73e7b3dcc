/*
 * Inflates the redeem-offer result dialog layout and wires its two buttons to the supplied
 * callbacks. bind then fills in the offer name, the nearest merchant's name and the redemption
 * time.
 */
package nz.qualario.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Date
import nz.qualario.databinding.DialogViewRedeemOfferResultBinding
import nz.qualario.model.Offer

class RedeemOfferResultDialogViewBinder(layoutInflater: LayoutInflater, parent: ViewGroup?, onPositive: () -> Unit, onNegative: () -> Unit) {
  private val binding: DialogViewRedeemOfferResultBinding = DialogViewRedeemOfferResultBinding.inflate(layoutInflater, parent, false)
  val root: View = binding.root

  init {
    binding.negativeButton.setOnClickListener { onNegative() }
    binding.positiveButton.setOnClickListener { onPositive() }
  }

  @SuppressLint("SimpleDateFormat")
  fun bind(offer: Offer) {
    binding.apply {
      offerNameText.text = offer.name
      merchantNameText.text= offer.closestMerchant.name
      // The time shown is read from the device clock when bind runs; it does not come from the
      // offer.
      dateTimeText.text = SimpleDateFormat("h:mma, dd/MM/yyyy").format(Date())
    }
  }
}
