/*
 * Subscription tiers that Gson reads from lowercase names, while toString returns the capitalized
 * display value.
 */
package nz.qualario.model

import com.google.gson.annotations.SerializedName

enum class SubscriptionLevel(val value:String) {
    @SerializedName("free")FREE("Free"), @SerializedName("standard")STANDARD("Standard");

    override fun toString(): String {
        return value
    }
}
