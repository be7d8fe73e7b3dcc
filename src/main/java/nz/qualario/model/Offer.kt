package nz.qualario.model

import java.io.Serializable
import java.util.Date
import nz.qualario.util.orZero

data class Offer(
		val closestMerchant: Merchant,
		val issuedBy: Merchant,
		val offerDefinitionId: String,
		val name: String,
		val description: String?,
		val finePrint: String?,
		val primaryImage: Image?,
		val images: List<Image>?,
		val expiry: Date?,
		val type: OfferType?,
		val value: Float?,
		val mobileIssuesRemaining: Int?,
		val offersAvailable: Int?,
		val offersAvailableReasonCode: OffersAvailableReasonCode?,
		val bookmark: OfferBookmark?,
		@Transient // don't persist
		val merchantCount: Int? = null
) : Serializable, IdProvider {
    /**
     * Only mobile issues decide claimability; a null count counts as zero, and offersAvailable
     * never enables a claim.
     */
    val canClaim: Boolean = (mobileIssuesRemaining ?: 0) > 0
    val availableCount: Int = mobileIssuesRemaining.orZero() + offersAvailable.orZero()
    val imageId: String?
        get() = primaryImage?.id

	/**
	 * Offers built from the same definition share this id.
	 */
	override val id: String get() = offerDefinitionId
}

/**
 * The offer with merchantCount set to the total of this merchant result, the number of merchants
 * it is available from.
 */
fun PaginatedResult<Merchant>.getOfferMerchantInternal(offer: Offer): Offer = offer.copy(merchantCount = total)
