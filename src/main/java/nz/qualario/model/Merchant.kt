/*
 * Merchant details that show on a clustered Google Map and also give display text. getTitle
 * returns the name. getSnippet returns the category name. getPosition returns a position only when
 * both coordinates are set. The other derived properties turn membership, address and opening-hour
 * data into values for the UI. openingHourDisplay builds a status line from the device's current
 * day and time, using today's entry and the previous day's entry.
 */
package nz.qualario.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import java.io.Serializable
import java.util.Calendar

data class Merchant(
    val name: String,
    override val id: String,
    val webCode: String? = null,
    val address: String? = null,
    val suburb: String? = null,
    val category: Category? = null,
    val offersAvailable: Int? = null,
    val email: String? = null,
    val facebookUrl: String? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val membership: Membership? = null,
    val phoneNumber: String? = null,
    val rewards: List<Reward>? = null,
    val rewardsAvailable: Int? = null,
    val twitter: String? = null,
    val website: String? = null,
    val primaryImage: Image? = null,
    var images: List<Image>? = null,
    val areRewardsAvailable: Boolean = true,
    val showOnMap: Boolean? = true,
    val openingHours: List<OpeningHour>? = null,
    @Transient val hasNonMemberFacebookLiked: Boolean? = null
) : ClusterItem,
    Serializable, IdProvider {

    override fun getTitle(): String? = name

    override fun getSnippet(): String? = displayableCategories

    /**
     * If either coordinate is missing, the merchant has no position.
     */
    override fun getPosition(): LatLng? = if (longitude != null && latitude != null) {
        LatLng(latitude, longitude)
    } else {
        null
    }

    val coverImageId: String? get() = primaryImage?.id

    val displayableCategories: String? get() = this.category?.name

    /**
     * A null membership always means not following.
     */
    val isFollowing: Boolean get() {
        return membership != null && membership.subscribed && membership.emailAllowedAt != null
    }

    /**
     * The non-member flag takes priority over the membership flag, and the result falls back to
     * false.
     */
    val facebookLiked: Boolean get() = hasNonMemberFacebookLiked ?: membership?.facebookLiked ?: false

    /**
     * For example, "1 Main St | Auckland" becomes "1 Main St, Auckland".
     */
    val addressFormatted: String? get() = address?.replace(" | ", ", ")

    val openingHourDisplay: String? get() {
        return if ((openingHours ?: listOf()).isEmpty()) {
            null
        } else {
            val calendar = Calendar.getInstance()

            // Calendar.DAY_OF_WEEK runs from 1 to 7, so today is 0 to 6 and is looked up by
            // day.value.
            val todayMaybe = calendar[Calendar.DAY_OF_WEEK] - 1
            val today = todayMaybe

            // If two entries share a day value, the later one wins.
            val openingHourList = openingHours!!.associate {
                it.day.value to it
            }.toMutableMap()

            val openingHour = openingHourList[today]

            // Hours of the previous day, which may run past midnight into today
            val nextDayMaybe: Int = (calendar[Calendar.DAY_OF_WEEK] + 5) % 7
            // On Monday, DAY_OF_WEEK 2 gives today 1 and previous day (2+5)%7 = 0. On Sunday, 1
            // gives 0 and 6, which wraps to the highest key.
            val nextDay = nextDayMaybe

            val nextOpeningHour: OpeningHour? = openingHourList[nextDay]

            val currentTime = LocalTime(
                calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], calendar[Calendar.SECOND]
            )

            // A closing time earlier than the opening time marks an overnight span. For example,
            // if yesterday ran 18:00–02:00, at 01:00 this reports the 02:00 closing instead of
            // today's hours.
            if (
                nextOpeningHour != null &&
                nextOpeningHour.opening != null && nextOpeningHour.closing != null &&
                nextOpeningHour.closing < nextOpeningHour.opening &&
                nextOpeningHour.closing > currentTime
            ) {
                "Closes at ${nextOpeningHour.closing.displayText}"
            } else {
                if (openingHour == null) {
                    "Closed"
                } else if (openingHour.opening == null && openingHour.closing != null) {
                    // With only a closing time, the merchant counts as open until then.
                    if (currentTime < openingHour.closing) {
                        "Closes at ${openingHour.closing.displayText}"
                    } else {
                        "Closed"
                    }
                } else if (openingHour.closing == null && openingHour.opening != null) {
                    // With only an opening time, the merchant counts as open from then on.
                    if (currentTime < openingHour.opening) {
                        "Opens at ${openingHour.opening.displayText}"
                    } else {
                        "Open today ${openingHour.opening.displayText} till late"
                    }
                } else if (openingHour.opening != null && openingHour.closing != null) {
                    // Before opening, the status shows today's full range. When closing is not
                    // after opening, any later time also shows the range.
                    if (currentTime < openingHour.opening) {
                        "Open today ${openingHour.opening.displayText}-${openingHour.closing.displayText}"
                    } else if (openingHour.closing > openingHour.opening) {
                        // Only a same-day span can read "Closed" after closing.
                        if (currentTime < openingHour.closing) {
                            "Open today ${openingHour.opening.displayText}-${openingHour.closing.displayText}"
                        } else {
                            "Closed"
                        }
                    } else {
                        "Open today ${openingHour.opening.displayText}-${openingHour.closing.displayText}"
                    }
                } else {
                    "Closed"
                }
            }
        }
    }
}
