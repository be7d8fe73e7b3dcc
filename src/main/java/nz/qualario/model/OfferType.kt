/*
 * Offer kinds, each mapped by Gson to a lowercase hyphenated wire name.
 */
package nz.qualario.model

import com.google.gson.annotations.SerializedName

enum class OfferType {
    @SerializedName("normal")
    NORMAL,
    @SerializedName("percentage-off")
    PERCENT,
    @SerializedName("dollar-off")
    DOLLAR
}
