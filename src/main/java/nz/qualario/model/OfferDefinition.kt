/*
 * Holds a serializable offer definition and turns it into an Offer.
 */
package nz.qualario.model

import java.io.Serializable
import java.util.Date

data class OfferDefinition(
		val closestMerchant: Merchant,
		val issuedBy: Merchant,
		val id: String,
		val name: String,
		val description: String?,
		val finePrint: String?,
		val primaryImage: Image?,
		val images: List<Image>?,
		val expiringFirst: Date?,
		val type: OfferType?,
		val value: Float?,
		val mobileIssuesRemaining: Int?,
		val offersAvailable: Int?,
		val offersAvailableReasonCode: OffersAvailableReasonCode?,
		val bookmark: OfferBookmark?) : Serializable {

    /**
     * Arguments are positional, so their order must track Offer's constructor: description and
     * finePrint share a type and would swap silently; expiringFirst fills expiry, id fills
     * offerDefinitionId.
     */
    fun toOffer(): Offer {
        // merchantCount is omitted, so it defaults to null until getOfferMerchantInternal sets it.
        return Offer(
				closestMerchant,
				issuedBy,
				id,
				name,
				description,
				finePrint,
				primaryImage,
				images,
				expiringFirst,
				type,
				value,
				mobileIssuesRemaining,
				offersAvailable,
				offersAvailableReasonCode,
				bookmark
		)
    }

    /**
     * Delegates to toOffer, so both give equal results.
     */
    fun getOfferInternal(): Offer = toOffer()
}
