/*
 * Exposes a Boolean visibility query and one listener that is told through onUpdated.
 */
package nz.qualario.ui

interface FabProvider {
    fun setUpdateListener(updateListener: UpdateListener)

    fun isFabVisible(): Boolean

    interface UpdateListener {
        fun onUpdated()
    }
}
