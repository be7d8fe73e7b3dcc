/*
 * Serializable payload that Gson maps from capitalised JSON keys; token is its only non-nullable
 * field.
 */
package nz.qualario.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Nps(
    @SerializedName("Content") var content: String?,
    @SerializedName("Headline") var headline: String?,
    @SerializedName("MerchantName") var merchantName: String?,
    @SerializedName("LogoId") var logoId: String?,
    @SerializedName("Token") var token: String
) : Serializable
