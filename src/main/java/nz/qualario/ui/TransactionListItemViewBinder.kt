/*
 * Binds one transaction into a card row. showMerchant picks between two layouts: the title shown
 * with the description in the secondary color, or the title hidden with the description in the
 * primary color. The first and last flags of PositionViewModel set the card margins, so full
 * margins appear only at the two ends of the list. Each image gets a transition name from the
 * transaction id.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import nz.qualario.R
import nz.qualario.databinding.ListItemTransactionBinding
import nz.qualario.model.Transaction
import nz.qualario.util.CardMargin
import nz.qualario.util.getColorByAttribute
import nz.qualario.util.load
import nz.qualario.util.orZero
import nz.qualario.util.setMargins
import nz.qualario.view.ViewBinder2

class TransactionListItemViewBinder(val showMerchant: Boolean) :
    ViewBinder2<PositionViewModel<Transaction>, ListItemTransactionBinding> {

    override fun createBinding(parent: ViewGroup): ListItemTransactionBinding =
        ListItemTransactionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

    override fun bind(model: PositionViewModel<Transaction>, binding: ListItemTransactionBinding) = with(binding) {
        val transaction = model.data
        // The logo is keyed by merchantId, or by clientId when that is null. It is requested at
        // the pixel width of the avatar dimension, with a placeholder drawable as the empty image.
        image.load(
            "https://cdn.loyaltyapp.example/images/merchantlogo/{id}?size={width}",
            transaction.merchantId ?: transaction.clientId,
            width = root.context.resources.getDimensionPixelSize(R.dimen.avatar_image),
            empty = R.drawable.ic_merchant_placeholder
        )

        titleText.text = transaction.title
        titleText.isVisible = showMerchant

        descriptionText.setTextColor(
            root.context.getColorByAttribute(
                if (showMerchant)
                    android.R.attr.textColorSecondary
                else
                    android.R.attr.textColorPrimary
            )
        )
        descriptionText.text = transaction.description

        // The same points value picks the plural form and fills in the number; the amount is
        // hidden when the value is 0.
        amountText.text = root.context.resources
            .getQuantityString(R.plurals.points, transaction.points.orZero(), transaction.points.orZero())
        amountText.isVisible = transaction.points.orZero() != 0

        cardView.setMargins(
            top = CardMargin.SHOW_MARGIN,
            bottom = if (model.isLast) {
                CardMargin.SHOW_MARGIN
            } else {
                CardMargin.HIDE_MARGIN
            }
        )

        // In a three-item list, the first card gets SHOW_MARGIN on top and HIDE_BORDER below. The
        // middle card gets HIDE_BORDER on both sides, and the last gets HIDE_BORDER on top and
        // SHOW_MARGIN below.
        cardView.setMargins(
            top = if (model.isFirst) {
                CardMargin.SHOW_MARGIN
            } else {
                CardMargin.HIDE_BORDER
            },
            bottom = if (model.isLast) {
                CardMargin.SHOW_MARGIN
            } else {
                CardMargin.HIDE_BORDER
            }
        )

        // A name unique to each transaction id, for example transition_transaction_42, lets a
        // shared-element transition find this image.
        ViewCompat.setTransitionName(image, "transition_transaction_${transaction.id}")
    }
}
