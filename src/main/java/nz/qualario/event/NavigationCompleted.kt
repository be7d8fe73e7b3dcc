package nz.qualario.event

/**
 * Marks the pending NavigationEvent as handled.
 */
class NavigationCompleted
