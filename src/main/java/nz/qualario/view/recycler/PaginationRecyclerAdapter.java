/*
 * Lists what a paged list fragment needs from its adapter: append a page, replace everything or a
 * range, and store where the next page starts.
 */
package nz.qualario.view.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class PaginationRecyclerAdapter<TData, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
   protected abstract void addItems(List<TData> items);

   protected abstract void replaceAllItems(List<TData> items);

   protected abstract void replaceItems(List<TData> items, int start);

   protected abstract int getNextPageStart();

   protected abstract void setNextPageStart(int start);
}
