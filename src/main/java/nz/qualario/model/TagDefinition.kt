/*
 * Plain data record that pairs a tag id and type with a points value.
 */
package nz.qualario.model

data class TagDefinition(val id: String, val type: String, val points: Int)
