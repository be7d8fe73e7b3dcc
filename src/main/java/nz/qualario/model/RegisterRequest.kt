/*
 * Registration payload where email and card number may be null but names and password may not.
 */
package nz.qualario.model

class RegisterRequest(val email: String?, val cardNumber: String?, val firstName: String, val lastName: String, val password: String)
