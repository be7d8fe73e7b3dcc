/*
 * Sort keys for list requests; toString gives the wire value, such as memberLastScan.
 */
package nz.qualario.api

enum class Sort(val value: String) {
    COORD("coord"),
    CREATED("created"),
    MEMBER_LAST_SCAN("memberLastScan");

    override fun toString(): String {
        return value
    }
}
