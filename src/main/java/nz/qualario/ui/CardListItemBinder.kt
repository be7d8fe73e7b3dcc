/*
 * Fills one card row with a generated code image, the store name and the formatted number. A
 * missing format is drawn as a QR code. Phone-type cards show a fixed label in place of the store
 * name and hide the number.
 */
package nz.qualario.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import nz.qualario.databinding.ListItemCardBinding
import nz.qualario.model.Card
import nz.qualario.model.CardFormat
import nz.qualario.util.BarcodeMaker
import nz.qualario.util.Utils
import nz.qualario.util.load
import nz.qualario.view.ViewBinder2

/**
 * Binds any list item which has basic card data
 */
class CardListItemBinder(
        val barcodeMaker: BarcodeMaker
) : ViewBinder2<PositionViewModel<Card>, ListItemCardBinding> {

    override fun createBinding(parent: ViewGroup) = ListItemCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)

    override fun bind(model: PositionViewModel<Card>, binding: ListItemCardBinding) {
        model.data.run {
            // Only a null cardFormat falls back to QR_CODE.
            val format = cardFormat ?: CardFormat.QR_CODE
            binding.qrImage.load(this.cardNumber, format, barcodeMaker)

            // linear barcodes are stretched to fill the image and get extra padding; QR codes keep their aspect ratio.
            binding.qrImage.scaleType = if (format == CardFormat.QR_CODE) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.FIT_XY
            // For a linear barcode at 2x density, this gives 48px of padding at the sides and 80px
            // at the top and bottom.
            val sideMargin = if (format == CardFormat.QR_CODE) 0 else Utils.dpToPixel(24f, binding.root.context)
            val verticalMargin = if (format == CardFormat.QR_CODE) 0 else Utils.dpToPixel(40f, binding.root.context)
            binding.qrImage.setPadding(sideMargin, verticalMargin, sideMargin, verticalMargin)

            // A phone card's name is hidden only when it is the sole row, meaning the model is
            // both first and last.
            binding.cardNameText.text = if (cardType == "phone") "Goody" else cardName
            binding.cardNameText.visibility =
                    if (cardType == "phone" && model.isFirst && model.isLast) View.GONE else View.VISIBLE

            binding.cardNumberText.text = cardNumberFormatted
            binding.cardNumberText.visibility = if (cardType == "phone") View.GONE else View.VISIBLE
        }
    }
}
