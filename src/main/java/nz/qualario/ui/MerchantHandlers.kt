/*
 * Callbacks for actions on a merchant: contact, social, share, map, ride and detail navigation.
 * MerchantAboutTab passes one to AboutTab, and onShowMerchant also gets the image view that was
 * tapped.
 */
package nz.qualario.ui

import android.widget.ImageView

import nz.qualario.model.Merchant

interface MerchantHandlers {
    fun onEmail(merchant: Merchant)
    fun onFacebook(merchant: Merchant)
    fun onGetUber(merchant: Merchant)
    fun onLike(merchant: Merchant)
    fun onPhone(merchant: Merchant)
    fun onShare(merchant: Merchant)
    fun onShowMap(merchant: Merchant)
    fun onShowMerchant(merchant: Merchant, imageView: ImageView)
    fun onTwitter(merchant: Merchant)
    fun onWebsite(merchant: Merchant)
}
