/*
 * Joins any number of Include values into one comma-separated string, such as
 * membership,reward-counts.
 */
package nz.qualario.api

class Includes(vararg val values: Include) {
    override fun toString(): String {
        return values.joinToString( separator = "," )
    }
}
