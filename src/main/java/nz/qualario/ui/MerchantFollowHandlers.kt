/*
 * Callback for switching whether the user follows a given merchant.
 */
package nz.qualario.ui

import nz.qualario.model.Merchant

interface MerchantFollowHandlers {
    fun onToggleFollow(merchant: Merchant)
}
