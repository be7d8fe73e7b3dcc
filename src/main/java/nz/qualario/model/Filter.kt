/*
 * Combines an optional region, category and text query; all default to null, so Filter() leaves
 * every criterion unset.
 */
package nz.qualario.model

import java.io.Serializable

data class Filter(val region: Region? = null, val category: Category? = null, val query: String? = null) : Serializable
