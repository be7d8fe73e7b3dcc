/*
 * Joins Expand values with commas, e.g. OFFERS and REWARDS become "offers,rewards".
 */
package nz.qualario.api

class Expands(vararg val values: Expand) {

    override fun toString(): String {
        return values.joinToString(",")
    }
}
