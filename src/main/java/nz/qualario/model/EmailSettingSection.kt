/*
 * Groups email settings under a named section; order is a plain Int with no range check here.
 */
package nz.qualario.model

import java.io.Serializable

data class EmailSettingSection(val order: Int, val name: String, val settings: List<EmailSetting>) : Serializable
