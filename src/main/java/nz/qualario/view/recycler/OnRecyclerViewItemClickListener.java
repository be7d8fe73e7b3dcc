/*
 * Callback for a tap on a list row, given the row's view and adapter position.
 */
package nz.qualario.view.recycler;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
   void onItemClick(View view, int position);
}
