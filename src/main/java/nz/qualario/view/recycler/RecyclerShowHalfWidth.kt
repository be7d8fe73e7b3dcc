/*
 * Lets an implementer report half-width display; by default it answers true.
 */
package nz.qualario.view.recycler

interface RecyclerShowHalfWidth {
    fun isShowHalfWidth(): Boolean {
        return true
    }
}
