/*
 * Gson model that names one offer by its id, serialized as OfferId.
 */
package nz.qualario.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OfferReminder(@SerializedName("OfferId") var offerId: String) : Serializable
