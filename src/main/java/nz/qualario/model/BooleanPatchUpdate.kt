/*
 * Patch operation carrying a Boolean value alongside the op and path passed to PatchUpdate.
 */
package nz.qualario.model

class BooleanPatchUpdate(
        op: String, path: String, var value: Boolean) : PatchUpdate(op, path)
