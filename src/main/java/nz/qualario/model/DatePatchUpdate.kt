/*
 * A patch operation whose value is a Date, alongside its op and path.
 */
package nz.qualario.model

import java.util.Date

class DatePatchUpdate(op: String, path: String, val value: Date) : PatchUpdate(op, path)
