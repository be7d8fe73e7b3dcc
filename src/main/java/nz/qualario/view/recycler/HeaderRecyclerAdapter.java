package nz.qualario.view.recycler;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above and footer views below the items of a wrapped adapter. Wrapped
 * positions are shifted by the header count, in both directions: position 0 of the wrapped adapter
 * is position getHeaderCount() here, and its change notifications are forwarded with that offset.
 */
public class HeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each added view gets its own negative view type, counting down from -1, so it never meets a
     * wrapped adapter's type (those are 0 or more) and a header that moves keeps its type.
     */
    private int mLastViewType = 0;
    private final SparseArray<View> mViewsByType = new SparseArray<>();
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    private final List<Integer> mFooterTypes = new ArrayList<>();

    private final RecyclerView.Adapter mWrappedAdapter;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A block move is forwarded as itemCount single moves.
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(getHeaderCount() + fromPosition + i, getHeaderCount() + toPosition + i);
            }
        }
    };

    @SuppressWarnings("unchecked")
    public HeaderRecyclerAdapter(RecyclerView.Adapter adapter) {
        mWrappedAdapter = adapter;
        mWrappedAdapter.registerAdapterDataObserver(mDataObserver);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return mWrappedAdapter;
    }

    public int getHeaderCount() {
        return mHeaderTypes.size();
    }

    public int getFooterCount() {
        return mFooterTypes.size();
    }

    /**
     * Adds the view below the headers already there.
     */
    public void addHeaderView(View view) {
        mHeaderTypes.add(addView(view));
        notifyItemInserted(mHeaderTypes.size() - 1);
    }

    /**
     * Adds the view above the headers already there.
     */
    public void addHeaderViewOnTop(View view) {
        mHeaderTypes.add(0, addView(view));
        notifyItemInserted(0);
    }

    public void clearHeaderView() {
        int count = mHeaderTypes.size();
        for (int type : mHeaderTypes) {
            mViewsByType.remove(type);
        }
        mHeaderTypes.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void addFooterView(View view) {
        mFooterTypes.add(addView(view));
        notifyItemInserted(getItemCount() - 1);
    }

    private int addView(View view) {
        mViewsByType.put(--mLastViewType, view);
        return mLastViewType;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mWrappedAdapter.getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return mHeaderTypes.get(position);
        }
        int wrappedCount = mWrappedAdapter.getItemCount();
        if (position < headerCount + wrappedCount) {
            return mWrappedAdapter.getItemViewType(position - headerCount);
        }
        return mFooterTypes.get(position - headerCount - wrappedCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mViewsByType.get(viewType);
        if (view != null) {
            return new HeaderViewHolder(view);
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof HeaderViewHolder)) {
            mWrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!(holder instanceof HeaderViewHolder)) {
            mWrappedAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderViewHolder)) {
            mWrappedAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mWrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mWrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Holds a header or footer view as it is; nothing is bound to it.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
