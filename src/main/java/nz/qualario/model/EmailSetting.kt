/*
 * Models one email subscription option that can nest child options, forming a tree.
 */
package nz.qualario.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads subSettings from either JSON key "subSettings" or "subsSettings", and writes it as
 * "subSettings"; null means no children.
 */
data class EmailSetting(val subscribed: Boolean, val key: String, val name: String, val merchantId: String? = null,
                        @SerializedName(value = "subSettings", alternate = ["subsSettings"]) val subSettings: List<EmailSetting>? = null) : Serializable
