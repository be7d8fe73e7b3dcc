package nz.qualario.model

/**
 * Holds only the id, so equality and hashing compare it alone.
 */
data class OfferBookmark(
		val id: String
)
