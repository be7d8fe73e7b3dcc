/*
 * Password reset payload with a nullable email and a nullable card number.
 */
package nz.qualario.model

class ResetPasswordRequest(val email: String?, val cardNumber: String?)
