/*
 * Serializable value holding one bookmark id, carried in an offer's bookmark field.
 */
package nz.qualario.model

import java.io.Serializable

data class OfferBookmark(
		val id: String
) : Serializable
