package nz.qualario.model

/**
 * One JSON-Patch operation sent in the PATCH bodies; subclasses carry the value.
 */
open class PatchUpdate(val op: String, val path: String)
