/*
 * Shows one of several wrapped ArrayRecyclerAdapters at a time, chosen by tab index, and hands
 * items, binding, ids and view holders to that adapter. An observer registered only on the current
 * adapter relays its change events, and switching tabs triggers a full data-set change. View types
 * are offset by the tab index times 10, and onCreateViewHolder reverses that offset for the
 * current tab. The offset keeps types from different tabs apart as long as each wrapped adapter
 * uses types 0 to 9. Attach and detach calls reach every wrapped adapter, not just the current
 * one.
 */
package nz.qualario.view.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TabRecyclerAdapter extends ArrayRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Example: tab 2 with wrapped type 3 yields type 23, and onCreateViewHolder subtracts 20 to
     * recover 3.
     */
    private static final int MAX_VIEW_TYPE_PER_ADAPTER = 10;

    private int mTabIndex;
    private ArrayRecyclerAdapter<Object, RecyclerView.ViewHolder> mWrappedAdapter;
    private List<ArrayRecyclerAdapter> mWrappedAdapters;

    /**
     * Positions map one to one with the wrapped adapter, so each event is re-sent with the same
     * arguments.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // A block move is sent as single moves. Moving 2 items from 2 to 5 notifies 2 to 5,
            // then 3 to 6.
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + i, toPosition + i);
            }
        }
    };

    /**
     * mTabIndex is still 0 here, so the list must be non-empty.
     */
    public TabRecyclerAdapter(List<ArrayRecyclerAdapter> adapters) {
        setWrappedAdapters(adapters);
    }

    public void setTabIndex(int tabIndex) {
        mTabIndex = tabIndex;
        // An index outside the list makes List.get throw before any state changes.
        setWrappedAdapter(mWrappedAdapters.get(tabIndex));
    }

    private void setWrappedAdapters(List<ArrayRecyclerAdapter> adapters) {
        mWrappedAdapters = adapters;
        setWrappedAdapter(mWrappedAdapters.get(mTabIndex));
    }

    private void setWrappedAdapter(ArrayRecyclerAdapter adapter) {
        if (mWrappedAdapter != null) {
            // The old adapter is unregistered so its later changes no longer reach this adapter.
            mWrappedAdapter.unregisterAdapterDataObserver(mDataObserver);
        }

        mWrappedAdapter = adapter;
        mWrappedAdapter.registerAdapterDataObserver(mDataObserver);

        // A full refresh is sent because the new tab's count and view types can differ completely.
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return mTabIndex * MAX_VIEW_TYPE_PER_ADAPTER + mWrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        this.mWrappedAdapter.onBindViewHolder(holder, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int mappedViewType = viewType - mTabIndex * MAX_VIEW_TYPE_PER_ADAPTER;
        return mWrappedAdapter.onCreateViewHolder(parent, mappedViewType);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // This goes to the current wrapped adapter only; this adapter's own flag and the other
        // tabs' adapters are left as they are.
        this.mWrappedAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return this.mWrappedAdapter.getItemId(position);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return this.mWrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Every wrapped adapter is attached, so tabs switched to later already hold the
        // RecyclerView.
        for (ArrayRecyclerAdapter wrappedAdapter : mWrappedAdapters) {
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        for (ArrayRecyclerAdapter wrappedAdapter : mWrappedAdapters) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        return this.mWrappedAdapter.getItemCount();
    }

    @Override
    protected void addItems(List<Object> items) {
        // Item changes go to the current tab's adapter, and its notifications come back through
        // mDataObserver.
        this.mWrappedAdapter.addItems(items);
    }

    @Override
    public void replaceAllItems(List<Object> items) {
        this.mWrappedAdapter.replaceAllItems(items);
    }

    @Override
    public void replaceItem(Object oldItem, Object newItem) {
        this.mWrappedAdapter.replaceItem(oldItem, newItem);
    }

    @Override
    protected void replaceItems(List<Object> items, int pageIndex) {
        this.mWrappedAdapter.replaceItems(items, pageIndex);
    }

    @Override
    public void addItems(List<Object> items, int position) {
        this.mWrappedAdapter.addItems(items, position);
    }

    @Override
    public void removeItem(Object item) {
        this.mWrappedAdapter.removeItem(item);
    }

    @Override
    public void addItem(Object item) {
        this.mWrappedAdapter.addItem(item);
    }

    @Override
    public void addItem(Object item, int position) {
        this.mWrappedAdapter.addItem(item, position);
    }

    @Override
    public void refreshItem(Object item) {
        this.mWrappedAdapter.refreshItem(item);
    }

    @Override
    public boolean hasItem(Object item) {
        return this.mWrappedAdapter.hasItem(item);
    }

    @Override
    public int indexOf(Object object) {
        return this.mWrappedAdapter.indexOf(object);
    }

    @Override
    public Object getItem(int position) {
        // RecyclerViewFragment's span lookup sees this class as an ArrayRecyclerAdapter, so this
        // delegation lets half-width items on the current tab take one column.
        return this.mWrappedAdapter.getItem(position);
    }

    @Override
    protected void setNextPageStart(int nextPageStart) {
        this.mWrappedAdapter.setNextPageStart(nextPageStart);
    }

    @Override
    protected int getNextPageStart() {
        return this.mWrappedAdapter.getNextPageStart();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        this.mWrappedAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.mWrappedAdapter.onViewRecycled(holder);
    }

}
