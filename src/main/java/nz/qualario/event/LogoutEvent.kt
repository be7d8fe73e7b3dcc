package nz.qualario.event

/**
 * Posted when the server rejects the session (401), so the app signs the user out.
 */
class LogoutEvent
