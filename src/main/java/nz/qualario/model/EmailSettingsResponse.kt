/*
 * Wraps the list of email setting sections; the list is non-null but may be empty.
 */
package nz.qualario.model

class EmailSettingsResponse
    (val sections: List<EmailSettingSection>)
