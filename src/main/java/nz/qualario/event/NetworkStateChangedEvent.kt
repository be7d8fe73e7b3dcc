package nz.qualario.event

/**
 * Posted by NetworkMonitor on every activity resume and connectivity change.
 */
class NetworkStateChangedEvent(val isAvailable: Boolean)
