/*
 * Membership state with balance and flags; merchant is transient, so serialization skips it.
 */
package nz.qualario.model

import java.io.Serializable
import java.util.Date

data class Membership(val balance: Balance?, @Transient var merchant: Merchant?, var subscribed: Boolean, var emailAllowedAt: Date?, var facebookLiked: Boolean) : Serializable
