/*
 * Names the related data that can be requested alongside a resource.
 */
package nz.qualario.api

enum class Expand(val value: String) {
    OFFERS("offers"),
    MERCHANTS("merchants"),
    REWARDS("rewards");

    override fun toString(): String {
        return value
    }
}
