/*
 * Carries one email subscription change; merchantId defaults to null when omitted.
 */
package nz.qualario.model

class UpdateEmailSettingRequest (
    val key: String,
    val subscribed: Boolean,
    val merchantId: String? = null
)
