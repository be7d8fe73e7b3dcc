/*
 * Keeps the adapter's rows in an in-memory list and pairs every change to that list with the
 * matching RecyclerView notify call, so adapter positions stay in step with the data. Binding by
 * position is turned into binding by item for subclasses. The pagination hooks of the base class
 * are met by appending a page, overwriting a range in place or swapping the whole list, and the
 * next page start is kept as a plain field that the fragment sets after each load.
 */
package nz.qualario.view.recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nz.qualario.model.IdProvider;

/**
 * An adapter backed by a simple array. Requires implementers to implement onCreateViewHolder(...)
 */
public abstract class ArrayRecyclerAdapter<TData, VH extends RecyclerView.ViewHolder> extends PaginationRecyclerAdapter<TData, VH> {
   /**
    * Rows in adapter position order; any direct change must be followed by a matching notify call
    * or the RecyclerView falls out of sync.
    */
   List<TData> mItems = new ArrayList<>();
   private int mPaginationStart = 0;

   @Override
   public final void onBindViewHolder(VH holder, final int position) {
      onBindViewHolder(holder, getItem(position));
   }

   public abstract void onBindViewHolder(VH holder, TData item);

   public int getItemCount() {
      return mItems.size();
   }

   @Override
   protected void addItems(List<TData> items) {
      addItems(items, getItemCount());
   }

   public void addItems(List<TData> items, int index) {
      mItems.addAll(index, items);
      notifyItemRangeInserted(index, items.size());
   }

   @Override
   public void replaceAllItems(List<TData> items) {
      // getItems returns a copy, so old still holds the previous rows after mItems is cleared
      // below.
      List<TData> old = this.getItems();
      mItems.clear();
      mItems.addAll(items);
      // DiffUtil runs only when the new list is non-empty and its first item is an IdProvider; an
      // empty list or any other item type rebinds every row.
      if (items.size() > 0 && mItems.get(0) instanceof IdProvider) {
         // Passing false turns off move detection, so a reordered item shows up as a removal plus
         // an insertion.
         DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtilCallbacks(old, mItems), false);
         diffResult.dispatchUpdatesTo(this);
      } else {
         notifyDataSetChanged();
      }
   }

   public void replaceItem(TData oldItem, TData newItem) {
      // Matched by equals; when oldItem is absent nothing changes and nothing is notified.
      int index = indexOf(oldItem);
      if (index != -1) {
         mItems.remove(index);
         mItems.add(index, newItem);
         notifyItemChanged(index);
      }
   }

   @Override
   protected void replaceItems(List<TData> items, int atIndex) {
      // Overwrites in place, so atIndex plus the list size must not pass the current count,
      // because set cannot grow the list. For example, atIndex 10 with 3 items rewrites positions
      // 10 to 12.
      for (int i = 0; i < items.size(); i++) {
         mItems.set(atIndex + i, items.get(i));
      }
      notifyItemRangeChanged(atIndex, items.size());
   }

   public void removeItem(TData item) {
      final int index = mItems.indexOf(item);
      if (index != -1) {
         mItems.remove(index);
         notifyItemRemoved(index);
      }
   }

   public void addItem(TData item) {
      addItem(item, getItemCount());
   }

   public void addItem(TData item, int index) {
      mItems.add(index, item);
      notifyItemRangeInserted(index, 1);
   }

   public TData getItem(int position) {
      return mItems.get(position);
   }

   public List<TData> getItems() {
      return new ArrayList<>(mItems);
   }

   public void refreshItem(TData item) {
      int index = mItems.indexOf(item);
      if (index != -1) notifyItemChanged(index);
   }

   public boolean hasItem(TData item) {
      return indexOf(item) != -1;
   }

   public int indexOf(TData item) {
      return mItems.indexOf(item);
   }

   public void notifyItemChanged(TData item) {
      final int index = indexOf(item);
      if (index >= 0) notifyItemChanged(index);
   }

   @Override
   protected int getNextPageStart() {
      return mPaginationStart;
   }

   @Override
   protected void setNextPageStart(int start) {
      mPaginationStart = start;
   }
}
