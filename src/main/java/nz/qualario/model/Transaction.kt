/*
 * Holds one transaction record and builds its display text on demand. The description getter
 * matches the type and source strings and wraps the formatted created date in a sentence. The
 * title getter picks the first non-null of merchant name and client name, else a fixed word. Both
 * values are recomputed on every read, since neither has a backing field.
 */
package nz.qualario.model

import java.io.Serializable
import java.util.Date

import nz.qualario.util.formatDateAdaptive

data class Transaction(
    val id: String,
    val clientId: String?,
    val clientName: String?,
    val userId: String?,
    val merchantId: String?,
    val merchantName: String?,
    val type: String, // 'tag' | 'offer-issue' | 'offer-redeem' | 'redeem'
    val points: Int?,
    val name: String?,
    val source: String,
    val created: Date
): Serializable {
    /**
     * A null name is rendered as the text "null" by the string templates in the offer and redeem
     * sentences.
     */
    val description: String
        get() {
            // The date is formatted once per read and shared by every branch below.
            val createdDate = created.formatDateAdaptive()

            // Matching uses exact strings, and any unlisted type yields the bare date, as does any
            // unlisted source under a listed type. For example, type "tag" with source "duplicate"
            // gives "Duplicate scan " followed by the date.
            return when(type) {
                "tag" -> when(source) {
                    "scan" -> "Visited ${createdDate}"
                    "custom" -> "Added ${createdDate}"
                    "nps-review" -> "Reviewed ${createdDate}"
                    "out-of-hours" -> "Visited ${createdDate} (business closed)"
                    "facebook" -> "Facebook liked ${createdDate}"
                    "email" -> "Provided email ${createdDate}"
                    "spend" -> "Visited ${createdDate}"
                    "offline" -> "Visited ${createdDate}"
                    "duplicate" -> "Duplicate scan ${createdDate}"
                    else -> createdDate
                }

                "offer-redeem", "offer-issue" ->
                    when(source) {
                        "birthday" ->
                            if (type == "offer-redeem") {
                                "Birthday offer ${name} redeemed ${createdDate}"
                            } else {
                                "Birthday offer ${name} received ${createdDate}"
                            }

                        "coupon", "custom", "lapsed-offer", "bundle", "imported", "legacy-treat", "bring-em-back" -> if (type == "offer-redeem") {
                            "Redeemed offer ${name} ${createdDate}"
                        } else {
                            "Received offer ${name} ${createdDate}"
                        }

                        else -> createdDate
                    }

                "redeem" ->
                    if (source == "reward") {
                        "Redeemed ${name} ${createdDate}"
                    } else {
                        // Only the "reward" source gets wording; any other redeem source falls
                        // back to the date alone.
                        createdDate
                    }
                else -> createdDate
            }
        }

    /**
     * Only null falls through the Elvis chain, so an empty merchantName is still used as the
     * title.
     */
    val title: String
        get() =
            this.merchantName
            ?: this.clientName
            ?: "Transaction"         // fallback
        }
