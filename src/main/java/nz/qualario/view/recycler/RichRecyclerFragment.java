/*
 * Builds on RecyclerViewFragment by wrapping its inflated view in a SwipeRefreshLayout. It also
 * routes the subclass adapter through a HeaderRecyclerAdapter so header and footer views can
 * surround the items. setAdapter must run before headers or footers are added or cleared, or those
 * methods throw IllegalStateException. Pull to refresh starts disabled, and while disabled the
 * layout reports that its child can scroll up, so the gesture never starts. Once enabled, a
 * refresh starts only when item 0 sits at the very top and any NestedScrollOffsetProvider parent
 * reports zero offset. The fragment is its own refresh listener, so subclasses receive onRefresh.
 */
package nz.qualario.view.recycler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.qualario.util.UiUtils;

public abstract class RichRecyclerFragment extends RecyclerViewFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerSwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView.Adapter mAdapter;
    private HeaderRecyclerAdapter mHeaderRecyclerAdapter;
    private boolean pullToRefreshEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView builds the RecyclerView. The swipe layout wrapping it is returned
        // instead, so the swipe layout becomes this fragment's root view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initSwipeRefreshLayout(getActivity(), view);
        return mSwipeRefreshLayout;
    }

    /**
     * Both checks must pass: item 0 is laid out and its top, truncated to int, is exactly 0 (y 0.7
     * counts, y 1 does not). Position 0 counts header rows, because the RecyclerView holds the
     * header adapter.
     */
    protected boolean isScrolledPositionOnTop() {
        LinearLayoutManager layoutManager = getLayoutManager();
        View topView = layoutManager.findViewByPosition(0);
        if (topView == null) {
            return false;
        }
        if (((int) topView.getY()) != 0) {
            return false;
        }
        return !(getParentFragment() instanceof NestedScrollOffsetProvider) ||
                ((NestedScrollOffsetProvider) getParentFragment()).getNestedScrollOffset() == 0;
    }

    private void initSwipeRefreshLayout(Context context, View parentView) {
        mSwipeRefreshLayout = new RecyclerSwipeRefreshLayout(context);

        mSwipeRefreshLayout.addView(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSwipeRefreshLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_bright),
                ContextCompat.getColor(getContext(), android.R.color.holo_green_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_orange_light),
                ContextCompat.getColor(getContext(), android.R.color.holo_red_light));

        // Pull to refresh is off until a subclass calls enablePullToRefresh(true).
        enablePullToRefresh(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    public void enablePullToRefresh(boolean enabled) {
        // The flag is read by canChildScrollUp, so the gesture is also blocked from inside the
        // layout. This method may only be called after onCreateView, which creates
        // mSwipeRefreshLayout.
        pullToRefreshEnabled = enabled;
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    public void showPullToRefreshProgress(final boolean refreshing) {
        // new Handler() binds to the calling thread's looper, so the refreshing state is set on a
        // later turn of that looper. The caller therefore needs a thread with a looper, such as
        // the main thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public void addHeaderView(View headerView) {
        if (mHeaderRecyclerAdapter == null) {
            throw new IllegalStateException("setAdapter() must be called before adding headers");
        }
        UiUtils.hideDivider(headerView);
        mHeaderRecyclerAdapter.addHeaderView(headerView);
    }

    public void addHeaderViewOnTop(View headerView) {
        if (mHeaderRecyclerAdapter == null) {
            throw new IllegalStateException("setAdapter() must be called before adding headers");
        }
        UiUtils.hideDivider(headerView);
        mHeaderRecyclerAdapter.addHeaderViewOnTop(headerView);
    }

    public void clearHeaderView() {
        if (mHeaderRecyclerAdapter == null) {
            throw new IllegalStateException("setAdapter() must be called before clearing headers");
        }
        mHeaderRecyclerAdapter.clearHeaderView();
    }

    /**
     * No null check is made here, so setAdapter must have run first.
     */
    public int getHeaderCount() {
        return mHeaderRecyclerAdapter.getHeaderCount();
    }

    public int getFooterCount() {
        return mHeaderRecyclerAdapter.getFooterCount();
    }

    public void addFooterView(View footerView) {
        if (mHeaderRecyclerAdapter == null) {
            throw new IllegalStateException("setAdapter() must be called before adding footers");
        }
        UiUtils.hideDivider(footerView);
        mHeaderRecyclerAdapter.addFooterView(footerView);
    }

    protected void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Each call creates a new header adapter, so headers and footers added to an earlier one
        // do not carry over.
        mHeaderRecyclerAdapter = new HeaderRecyclerAdapter(mAdapter);
        getRecyclerView().setAdapter(mHeaderRecyclerAdapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    private class RecyclerSwipeRefreshLayout extends SwipeRefreshLayout {
        public RecyclerSwipeRefreshLayout(Context context) {
            super(context);
        }

        @Override
        public boolean canChildScrollUp() {
            // Returning true tells SwipeRefreshLayout the child can still scroll up, which stops
            // the refresh gesture from starting.
            if (!pullToRefreshEnabled) {
                return true;
            }
            return !isScrolledPositionOnTop();
        }
    }
}
