/*
 * A category's id and name, Serializable so it fits in Bundle extras.
 */
package nz.qualario.model

import java.io.Serializable

data class Category(val id: String, val name: String) : Serializable
