package nz.qualario.event

import androidx.fragment.app.Fragment

/**
 * A request to open a screen; NavigationService keeps the last one until a NavigationCompleted
 * arrives, so the signed-in shell opens it once it is showing.
 */
class NavigationEvent(val fragment: Fragment)
