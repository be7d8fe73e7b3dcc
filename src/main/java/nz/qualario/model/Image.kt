/*
 * An image known only by its id, Serializable for Bundle extras.
 */
package nz.qualario.model

import java.io.Serializable

data class Image(val id: String) : Serializable
