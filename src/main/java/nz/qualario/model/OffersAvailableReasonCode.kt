package nz.qualario.model

import com.google.gson.annotations.SerializedName

/**
 * The server sends the codes as the strings "0" to "2". display holds the label shown to the user.
 */
enum class OffersAvailableReasonCode(val display:String) {
    /**
     * There are no available vouchers.
     */
    @SerializedName("0")
    NONE_ISSUED("Unavailable"),
    /**
     * The voucher was already redeemed.
     */
    @SerializedName("1")
    REDEEMED("Redeemed"),
    /** 
     * The offer has expired.
     */
    @SerializedName("2")
    EXPIRED("Expired");
}
