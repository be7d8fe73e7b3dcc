package nz.qualario.view.recycler

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ObservableGridLayoutManager(context: Context, spanCount: Int): GridLayoutManager(context, spanCount) {
    /**
     * Listeners stay until removed. Removal matches by reference, so the same lambda instance must
     * be passed.
     */
    private val layoutCompletedListeners: MutableList<(() -> Unit)> = mutableListOf()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        // Runs after the parent finishes layout. Iterates over a snapshot, so a listener may add or
        // remove listeners here; changes take effect on the next layout.
        layoutCompletedListeners.toList().forEach { it() }
    }

    fun addLayoutCompletedListener(listener: () -> Unit) { layoutCompletedListeners.add(listener) }
    fun removeLayoutCompletedListener(listener: () -> Unit) { layoutCompletedListeners.remove(listener) }
}
