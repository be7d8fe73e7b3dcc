/*
 * Builds the app's modal prompts: alert dialogs for points, subscriptions, card and barcode
 * warnings, location checks, referrals and un-following, plus bottom sheets for offer redemption.
 * Each alert helper follows the same sequence: configure an AlertDialog.Builder with the shared
 * dialog theme, call show(), then applyStyle() on the shown dialog. Button presses are passed back
 * to the caller through the lambdas it supplies. The two bottom sheets set the view content first,
 * then look up the sheet frame to force the sheet open and undo any drag. OfferRedeem keeps one
 * sheet that can be re-bound and shown again.
 */
package nz.qualario.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import nz.qualario.R
import nz.qualario.model.CardFormat
import nz.qualario.model.CardTypeDefinition
import nz.qualario.model.Merchant
import nz.qualario.model.Offer
import nz.qualario.util.BarcodeMaker
import nz.qualario.util.HtmlCompat
import nz.qualario.util.applyStyle
import nz.qualario.util.load
import nz.qualario.util.prepareLinkifiedTextView
import nz.qualario.util.replaceURLSpanWithChromeCustomTabUrlSpan

/**
 * Holds no state of its own; the alert helpers live in the companion, so callers use them as
 * Dialogs.showX(...).
 */
class Dialogs {
    companion object {

        /**
         * The value is placed inside bold tags, so points = 50 shows "You have just earned 50
         * points" with 50 in bold. There is no callback, and Close only dismisses.
         */
        fun showPointsEarned(context: Context, points: Int) {
            val body = HtmlCompat.fromHtml("You have just earned <b>$points</b> points")

            val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setMessage(body)
                .setTitle("Thanks for Subscribing")
                .setPositiveButton("Close", null)
                .show()
            // Styling runs after show(), once the dialog's views exist, and is repeated the same
            // way in each helper below.
            dialog.applyStyle()
        }

        fun showThirdPartyCardHelp(context: Context) {
            val body = HtmlCompat.fromHtml(
                "If the barcode does not scan, ask the cashier to enter manually.<br> Some scanners use older technology (i.e. laser scanners), which makes it hard to scan on a phone."
            )

            val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setMessage(body)
                .setTitle("Scan Help")
                .setPositiveButton("Close", null)
                .show()
            dialog.applyStyle()
        }

        fun showSubscribe(
            activity: Activity,
            merchant: Merchant,
            points: Int,
            onSubscribe: (Int) -> Unit
        ) {
            // The parsed HTML is treated as a Spannable so that its link spans can be swapped in
            // place for spans built with the activity.
            val message = (HtmlCompat.fromHtml(
                "Subscribe to hear from <b>${merchant.name}</b>. By subscribing you agree to our <a href='https://loyalty-app.example/terms-and-conditions'>terms & conditions</a> and <a href='https://loyalty-app.example/privacy-policy'>privacy policy</a>."
            ) as Spannable).replaceURLSpanWithChromeCustomTabUrlSpan(activity)
            // The callback receives the same points value that appears in the title. Not now only
            // dismisses.
            val dialog = AlertDialog.Builder(activity, R.style.CustomDialogTheme)
                .setMessage(message)
                .setTitle("Receive $points points")
                .setPositiveButton("Subscribe") { _, _ ->
                    onSubscribe(points)
                }
                .setNegativeButton("Not now", null)
                .show()
            // The message TextView can only be found after show() has built the dialog. The safe
            // call skips link setup when no such view is found.
            dialog.applyStyle().findViewById<TextView>(android.R.id.message)?.prepareLinkifiedTextView()
        }

        fun showAddCardWarning(
            activity: Activity,
            cardTypeDefinition: CardTypeDefinition,
            onPositive: () -> Unit,
        ) {
            // Only Add Anyway reaches the caller. Cancel, back press and outside taps only
            // dismiss.
            AlertDialog.Builder(activity, R.style.CustomDialogTheme)
                .setMessage("The barcode scanned does not match the usual ${cardTypeDefinition.displayName} format.")
                .setTitle("Barcode Format")
                .setPositiveButton("Add Anyway") { _, _ ->
                    onPositive()
                }
                .setNegativeButton("Cancel", null)
                .show().apply {
                    applyStyle()
                }
        }

        fun showRedeemLocationWarning(
            context: Context,
            merchant: Merchant,
            onNegative: () -> Unit
        ) {
            // The buttons are the reverse of the usual pattern: Ok only dismisses, and the
            // caller's callback runs only from the negative Help button.
            AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setMessage("You need to be at ${merchant.name} to redeem this offer.")
                .setTitle("Nearby Location")
                .setPositiveButton("Ok", null)
                .setNegativeButton("Help") { _, _ ->
                    onNegative()
                }
                .show()
                .also { dialog ->
                    dialog.applyStyle()
                }
        }

        /**
         * showRationale chooses both the message and the positive label. True shows Allow; false
         * shows Open Settings. The same onPositive runs in either case, so the caller must take
         * the matching action.
         */
        fun showLocationPermission(context: Context, showRationale: Boolean, onPositive: () -> Unit) {
            AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setMessage(
                    if (showRationale) {
                        "Enable your location to redeem this offer"
                    } else {
                        "Goody must use the location to redeem this offer"
                    }
                )
                .setTitle("Location")
                .setPositiveButton(
                    if (showRationale) {
                        "Allow"
                    } else {
                        "Open Settings"
                    }
                ) { _, _ ->
                    onPositive()
                }.setNegativeButton("Cancel", null)
                .show()
                .also { dialog ->
                    dialog.applyStyle()
                }
        }

        fun showLocationNotEnabled(context: Context) {
            AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setMessage("Goody requires your location services switched on to redeem this offer.")
                .setTitle("Location Services")
                .setPositiveButton("Ok", null)
                .show()
                .also { dialog ->
                    dialog.applyStyle()
                }
        }

        /**
         * The callbacks are attached only to the buttons. Dismissing by back press or tapping
         * outside calls neither one.
         */
        fun showQrCodeRedeem(
            context: Context,
            qrCode: String,
            barcodeMaker: BarcodeMaker? = null,
            onPositive: () -> Unit,
            onNegative: () -> Unit
        ) {
            // The QR image is loaded into the inflated view before that view is handed to the
            // builder, so the dialog opens with the code already in place.
            val binding = QrCodeViewBinding(context, barcodeMaker)
            binding.bind(qrCode)

            AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setView(binding.root)
                .setTitle("Select 'Tap to Scan' on Tablet")
                .setPositiveButton("Close") { _, _ ->
                    onPositive()
                }
                .setNegativeButton("Help") { _, _ ->
                    onNegative()
                }
                .show()
                .also { dialog ->
                    dialog.applyStyle()
                }
        }

        /**
         * The HTML here has no tags, so it turns into plain text. Only Request info calls back.
         */
        fun showReferBusiness(context: Context, onPositive: () -> Unit) {
            val message = HtmlCompat.fromHtml(
                "Learn more about Goody and our partner programmes"
            )
            AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setMessage(message)
                .setTitle("Are you a business owner?")
                .setPositiveButton("Request info") { _, _ ->
                    onPositive()
                }
                .setNegativeButton("Not Now", null)
                .show()
                .also { dialog ->
                    dialog.applyStyle()
                }
        }

        fun showReferFriend(context: Context, onPositive: () -> Unit) {
            AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setMessage(
                    HtmlCompat.fromHtml(
                        "Help support local businesses. Tell your friends about Goody"
                    )
                )
                .setTitle("Refer a Friend")
                .setPositiveButton("Share") { _, _ ->
                    onPositive()
                }
                .setNegativeButton("Not Now", null)
                .show()
                .also { dialog ->
                    dialog.applyStyle()
                }
        }

        /**
         * The merchant name is inserted into the confirmation text. Only the Un-follow button
         * invokes onPositive.
         */
        fun showUnfollowMerchant(context: Context, merchant: Merchant, onPositive: () -> Unit) {
            AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setTitle("Un-follow")
                .setMessage("Are you sure to un-follow ${merchant.name}?")
                .setPositiveButton("Un-follow") { _, _ ->
                    onPositive()
                }.setNegativeButton("Cancel", null)
                .show()
                .also { dialog ->
                    dialog.applyStyle()
                }
        }

        fun showOfferRedeemResult(
            context: Context,
            offer: Offer,
            onPositive: (dialog: Dialog) -> Unit,
            onNegative: (dialog: Dialog) -> Unit,
        ) {
            // The dialog is created before the binder so that the two click lambdas can capture it
            // and give it to the callbacks, letting the caller close it.
            val dialog = BottomSheetDialog(context)
            val binding = RedeemOfferResultDialogViewBinder(
                LayoutInflater.from(context),
                null,
                {
                    onPositive(dialog)
                },
                {
                    onNegative(dialog)
                }
            )
            // Offer data is bound before the view is set as the sheet's content.
            binding.bind(offer)
            dialog.setContentView(binding.root)
            // The sheet frame exists only after setContentView. If it is not found, the sheet
            // keeps its default height and drag behaviour.
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { frame ->
                BottomSheetBehavior.from(frame).apply {
                    // A peek height larger than any screen means the collapsed sheet is not shown
                    // as a partial strip.
                    peekHeight = Int.MAX_VALUE
                    disableDragging()
                }
            }
            dialog.show()
        }

        // Snaps the sheet back to expanded whenever the user starts dragging it
        private fun BottomSheetBehavior<FrameLayout>.disableDragging() {
            // Replaces any earlier callback on this behaviour. onSlide is left empty because only
            // state changes matter here.
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Targets the outer behaviour through the labelled this, not the anonymous
                        // callback object.
                        this@disableDragging.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        /**
         * Inflates the QR layout without a parent, so it can be passed to AlertDialog.setView. The
         * optional barcodeMaker is passed unchanged to load.
         */
        class QrCodeViewBinding(context: Context, val barcodeMaker: BarcodeMaker? = null) {
            val root: View = LayoutInflater.from(context)
                .inflate(R.layout.dialog_view_redeem_qr, null, false)

            /**
             * Renders the given string into the qr_image view in QR_CODE format. It can be called
             * again to replace the image.
             */
            fun bind(qrCode: String) {
                root.findViewById<ImageView>(R.id.qr_image).load(
                    qrCode,
                    CardFormat.QR_CODE,
                    barcodeMaker,
                )
            }
        }
    }

    /**
     * Wraps one redemption bottom sheet that lives as long as this object. onRedeem runs with this
     * instance as receiver, so the caller can call bind, hide or show on it from the redeem
     * action.
     */
    class OfferRedeem(context: Context, onRedeem: OfferRedeem.() -> Unit) {
        /**
         * This must be declared before dialog: the dialog's initializer reads binder.root, and
         * reversing the order would read the binder before it is set.
         */
        private val binder: RedeemOfferDialogViewBinder =
            RedeemOfferDialogViewBinder(context) { onRedeem(this) }

        private val dialog = BottomSheetDialog(context).apply {
            setContentView(binder.root)
            // The same force-expanded, drag-reverting setup as in showOfferRedeemResult, done once
            // when the object is built.
            findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { frame ->
                BottomSheetBehavior.from(frame).apply {
                    peekHeight = Int.MAX_VALUE
                    disableDragging()
                }
            }
        }

        fun show() = dialog.show()
        /**
         * hide() leaves the dialog alive rather than dismissing it, so the same instance can be
         * shown again later.
         */
        fun hide() = dialog.hide()

        /**
         * Re-binding refreshes the existing view in place. inProgress defaults to false, so a
         * plain bind(offer) shows the idle state.
         */
        fun bind(offer: Offer, inProgress: Boolean = false) {
            binder.bind(offer, inProgress)
        }
    }
}
