package nz.qualario.model

/**
 * Body of the logout call: the token the backend invalidates.
 */
class LogoutRequest(val token: String)
