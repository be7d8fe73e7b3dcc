/*
 * Records whether setup is finished and which named stage is current.
 */
package nz.qualario.model

class UserStatus {
    var setupComplete = false
    var setupStage: String? = null

    companion object {
        val REGISTER_ACCOUNT = "register_account"
        val EMAIL_VERIFICATION = "email_verification"
    }
}
