/*
 * Declares a single no-argument, no-result call for requesting widget updates.
 */
package nz.qualario.ui

interface WidgetService {
  fun notifyWidgetUpdate()
}
