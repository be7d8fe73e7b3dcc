/*
 * Sort direction for list requests; toString gives the wire value asc or desc.
 */
package nz.qualario.api

enum class SortOrder(val value: String) {
    DESCENDING("desc"),
    ASCENDING("asc");

    override fun toString(): String {
        return value
    }
}
