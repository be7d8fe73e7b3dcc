/*
 * Callbacks for the like and share actions on an offer.
 */
package nz.qualario.ui

import nz.qualario.model.Offer

interface OfferHandlers {
    fun onLike(offer: Offer)
    fun onShare(offer: Offer)
}
