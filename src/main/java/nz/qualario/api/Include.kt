/*
 * Names the related data a request can ask to include; toString gives the wire value, such as
 * offer-counts.
 */
package nz.qualario.api

enum class Include(val value: String) {
    MEMBERSHIP("membership"),
    REWARD_COUNTS("reward-counts"),
    OFFER_COUNTS("offer-counts"),
    OPENING_HOURS("opening-hours");

    override fun toString(): String {
        return value
    }
}
