/*
 * Callbacks an offer header uses to show locations and to save.
 */
package nz.qualario.ui

interface OfferHeaderHandlers {
    fun showLocations()
    fun onSave()
}
