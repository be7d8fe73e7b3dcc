/*
 * Shows a paginated list behind a row of tabs, one list at a time, with each tab's data source,
 * adapter, cache, empty view, divider, background and click handling supplied by a TabDelegate.
 * onCreate restores the saved tab position and builds the delegates, and onAddHeaders then
 * inflates the TabLayout, adds the tabs and empty views as headers and selects the stored tab.
 * Selecting a tab stores the new position in the TabCache and the TabRecyclerAdapter, cancels
 * pending subscriptions and requests an initial page through the current delegate's observable and
 * subscriber. The delegate array, the cache's sub-caches and the adapter's sub-adapters all share
 * the tab position as their index.
 */
package nz.qualario.view.recycler;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import nz.qualario.R;
import nz.qualario.cache.Cache;
import nz.qualario.cache.TabCache;
import nz.qualario.model.PaginatedResult;
import nz.qualario.util.Utils;

import rx.Observable;
import rx.Subscriber;

/**
 * T is the parent data type passed to every delegate for tab text, visibility, caches, empty views
 * and observables.
 */
public abstract class TabRecyclerFragment<T> extends PaginationRecyclerFragment implements OnRecyclerViewItemClickListener {
    /**
     * Bundle key under which the selected tab position survives recreation.
     */
    private static final String KEY_TAB_INDEX = "TAB_INDEX";

    /**
     * Null until the first bindTabs call, which sets MODE_SCROLLABLE and may switch once to
     * MODE_FIXED after layout; later calls reapply the stored mode.
     */
    private Integer mCalculatedTabMode = null;
    private TabRecyclerAdapter mAdapter;
    private TabCache mCache;
    private TabLayout mTabLayout;
    /**
     * Built in onCreate; element i belongs to tab i, sub-cache i and sub-adapter i.
     */
    private TabDelegate<?,T>[] mTabDelegates;
    /**
     * Stays 0 when there is no saved state and nothing calls setTabIndex.
     */
    private int mTabIndex;
    private TabRecyclerFragment.DividerItemDecoration mDividerItemDecoration;

    /**
     * Sends results from whichever delegate made the request to the fragment's own handlers, so
     * the base pagination handling runs for every tab.
     */
    private final TabDelegate.TabDelegateRequestListener mTabDelegateRequestListener = new TabDelegate.TabDelegateRequestListener() {
        @Override
        public void onRequestFailed(LoadingInfo loadingInfo) {
            TabRecyclerFragment.this.onRequestFailed(loadingInfo);
        }

        @Override
        public void onRequestSucceeded(List items, boolean canLoadMore, int total, LoadingInfo loadingInfo) {
            TabRecyclerFragment.this.onRequestSucceeded(items, canLoadMore, total, loadingInfo);
        }
    };

    /**
     * Draws the divider under each visible child across the recycler's padded width; it draws
     * nothing until setDivider gives it a drawable.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

            if (mDivider == null) {
                return;
            }

            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                // Only children tagged TRUE are skipped; an untagged child gets a line.
                Boolean noDivider = (Boolean) child.getTag(R.id.no_divider);

                if (noDivider != null && noDivider) {
                    continue;
                }

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // For example, a child bottom of 200 with a bottom margin of 8 and a 2px drawable
                // gives bounds from 208 to 210.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        public void setDivider(Drawable divider) {
            mDivider = divider;
        }
    }

    @Override
    protected final Cache getCache() {
        // Builds a new TabCache on every call, one sub-cache per delegate in array order; the tab
        // listener updates whichever cache was built last.
        mCache = new TabCache();
        for (TabDelegate tabDelegate : mTabDelegates) {
            mCache.addCache(tabDelegate.getCache(getParentData()));
        }
        mCache.setTabIndex(mTabIndex);
        return mCache;
    }

    @Override
    protected final PaginationRecyclerAdapter onCreateAdapter() {
        List<ArrayRecyclerAdapter> adapters = new ArrayList<>();
        for (TabDelegate<?,T> tabDelegate : mTabDelegates) {
            adapters.add(tabDelegate.createAdapter());
        }
        // Sub-adapters follow delegate order, so the adapter's tab index selects the matching
        // delegate's list.
        mAdapter = new TabRecyclerAdapter(adapters);
        mAdapter.setTabIndex(mTabIndex);
        return mAdapter;
    }

    private void updateBackground() {
        getRecyclerView().setBackgroundResource(getCurrentTabDelegate().getBackgroundResource());
    }

    @Override
    protected Subscriber<PaginatedResult<?>> getSubscriber(LoadingInfo loadingInfo) {
        return getCurrentTabDelegate().getSubscriber(loadingInfo, mTabDelegateRequestListener);
    }

    @Override
    protected Observable<? extends PaginatedResult<?>> getObservable(final LoadingInfo loadingInfo) {
        return getCurrentTabDelegate().getObservable(loadingInfo, getParentData());
    }

    /**
     * mTabIndex must be a valid position in the delegate array.
     */
    protected TabDelegate<?,T> getCurrentTabDelegate() {
        return mTabDelegates[mTabIndex];
    }

    /**
     * Default adds the container as a header view; subclasses can override this to place it
     * elsewhere.
     */
    protected void addTab(final ViewGroup tabViewsContainer) {
        addHeaderView(tabViewsContainer);
    }

    protected void addTabs() {

        // Registered once here; its drawable is set in onTabSelected(int).
        mDividerItemDecoration = new DividerItemDecoration();
        getRecyclerView().addItemDecoration(mDividerItemDecoration);

        final T parentObject = getParentData();

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        ViewGroup tabViewsContainer = createTabLayoutContainer();

        // attachToRoot is false, so the parent only supplies layout params and the view is
        // attached just below.
        mTabLayout = (TabLayout) layoutInflater.inflate(
                getHeaderLayoutResourceId(),
                tabViewsContainer != null ? tabViewsContainer : getRecyclerView(),
                false
        );

        if (tabViewsContainer != null) {
            // Index 0 places the tabs above anything the container already holds.
            tabViewsContainer.addView(mTabLayout, 0);
            addTab(tabViewsContainer);
        } else {
            addTab(mTabLayout);
        }

        for (TabDelegate tabDelegate : mTabDelegates) {

            mTabLayout.addTab(
                    mTabLayout.newTab().setText(tabDelegate.getTabText(parentObject))
            );

            // Each empty view is added as a header and hidden at once; later selection decides
            // which one shows.
            final View emptyView = tabDelegate.createEmptyView(getRecyclerView(), parentObject);
            if (emptyView != null) {
                addHeaderView(emptyView);
                tabDelegate.showEmptyView(false, parentObject);
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index must reach the cache and the adapter before requestData, so the
                // request reads and fills the new tab's data.
                mTabIndex = tab.getPosition();
                cancelSubscriptions();
                mCache.setTabIndex(mTabIndex);
                mAdapter.setTabIndex(mTabIndex);
                TabRecyclerFragment.super.requestData(LoadingType.INITIAL_REQUEST);
                // Only the selected tab's empty view can show, and only when its list is empty and
                // no progress display is showing.
                for (int i = 0; i < mTabDelegates.length; i++) {
                    mTabDelegates[i].showEmptyView(
                            mTabIndex == i &&
                            mAdapter.getItemCount() == 0 &&
                            !getProgressDisplay().isShowing(),
                            getParentData()
                    );
                }
                TabRecyclerFragment.this.onTabSelected(mTabIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reruns the background, tracking and divider updates without
                // reloading data.
                TabRecyclerFragment.this.onTabSelected(mTabIndex);
            }
        });

        // bindTabs may move mTabIndex off a hidden tab before the select below. TabLayout selects
        // the first tab added, so selecting position 0 arrives as onTabReselected.
        bindTabs();
        mTabLayout.getTabAt(mTabIndex).select();
    }

    /**
     * The screen is tracked only while the fragment is visible to the user.
     */
    protected void onTabSelected(int position) {
        updateBackground();
        if (getUserVisibleHint()) {
            getCurrentTabDelegate().trackScreen();
        }
        mDividerItemDecoration.setDivider(getCurrentTabDelegate().getDivider());
    }

    /**
     * Refreshes tab texts and visibility from the current parent data, then keeps mTabIndex on a
     * visible tab and falls back to the first visible one.
     */
    protected void bindTabs() {
        final T data = getParentData();

        if (mCalculatedTabMode != null) {
            if (mTabLayout.getTabMode() != mCalculatedTabMode) {
                mTabLayout.setTabMode(mCalculatedTabMode);
            }
        } else {
            mCalculatedTabMode = TabLayout.MODE_SCROLLABLE;
            mTabLayout.setTabMode(mCalculatedTabMode);
            // once laid out, switch to fixed mode if all visible tabs fit at the widest tab's width
            mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Measured widths mean nothing before the layout is shown, so the listener
                    // stays registered until then.
                    if (!mTabLayout.isShown()) {
                        return;
                    }
                    mTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Takes the TabLayout's first child to be the strip holding one view per tab,
                    // in delegate order.
                    final LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
                    int tabCount = 0;
                    int max_tab_child_width = 0;
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        if (mTabDelegates[i].isTabVisible(data)) {
                            tabCount++;
                            if (max_tab_child_width < tabStrip.getChildAt(i).getMeasuredWidth()) {
                                max_tab_child_width = tabStrip.getChildAt(i).getMeasuredWidth();
                            }
                        }
                    }
                    // Example: 3 visible tabs with the widest at 100px in a 360px layout give 300
                    // < 360, so fixed mode; 4 tabs give 400, so the mode stays scrollable. Hidden
                    // tabs are not counted.
                    if ((tabCount * max_tab_child_width) < mTabLayout.getMeasuredWidth()) {
                        mCalculatedTabMode = TabLayout.MODE_FIXED;
                        mTabLayout.setTabMode(mCalculatedTabMode);
                    }
                }
            });
        }

        int firstVisibleTabIndex = -1;
        for (int i = 0; i < mTabDelegates.length; i++) {
            final TabDelegate tabDelegate = mTabDelegates[i];
            mTabLayout.getTabAt(i).setText(tabDelegate.getTabText(data));
            final boolean visible = tabDelegate.isTabVisible(data);
            setTabVisibility(i, visible);
            if (firstVisibleTabIndex == -1 && visible) {
                firstVisibleTabIndex = i;
            }
        }

        if (mTabDelegates[mTabIndex].isTabVisible(data)) {
            return;
        }

        // Becomes -1 when no tab is visible.
        mTabIndex = firstVisibleTabIndex;
    }

    /**
     * Finds the tab's view by its label text and acts only when exactly one view matches. A hidden
     * tab is set to GONE with no padding so it takes no space; a shown tab gets 12dp horizontal
     * padding.
     */
    private void setTabVisibility(int position, boolean show) {
        final TabLayout.Tab tab = mTabLayout.getTabAt(position);
        final CharSequence text = tab.getText();
        final ArrayList<View> views = new ArrayList<>();
        mTabLayout.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        if (views.size() == 1) {
            final View parent = (View) views.get(0).getParent();
            parent.setVisibility(show ? View.VISIBLE : View.GONE);
            if (!show) {
                parent.setPadding(0, 0, 0, 0);
            } else {
                final int p = Utils.dpToPixel(12f, getContext());
                parent.setPadding(p, 0, p, 0);
            }
        }
    }

    protected void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
    }

    @Override
    protected final void showEmptyView(boolean show) {
        getCurrentTabDelegate().showEmptyView(show, getParentData());
    }

    @Override
    public void onItemClick(View view, int originalPosition) {
        // originalPosition counts header views such as the tabs and empty views. Clicks on headers
        // or past the end of the list are ignored.
        final int position = originalPosition - getHeaderCount();
        if (position < 0) {
            return;
        }

        final int adapterItemCount = mAdapter.getItemCount();
        if (position >= adapterItemCount) {
            return;
        }

        getCurrentTabDelegate().onItemClick(view, position);
    }

    @Override
    protected void onAddHeaders() {
        addTabs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mTabIndex = savedInstanceState.getInt(KEY_TAB_INDEX);
        }
        // getCache, onCreateAdapter and onAddHeaders all read the delegates, so they must exist
        // after onCreate.
        mTabDelegates = createTabDelegates();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_TAB_INDEX, mTabIndex);
        super.onSaveInstanceState(outState);
    }

    protected abstract TabDelegate<?,T>[] createTabDelegates();

    /**
     * Return a container to wrap the TabLayout with other views; null adds the TabLayout directly
     * as the header.
     */
    protected ViewGroup createTabLayoutContainer() {
        return null;
    }

    /**
     * Dividers come from each delegate through DividerItemDecoration, so the base divider is
     * turned off and subclasses cannot turn it back on.
     */
    @Override
    protected final Drawable getDivider() {
        return null;
    }

    protected int getHeaderLayoutResourceId() {
        return R.layout.header_tabs_white;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_container_recycler_view;
    }

    protected abstract T getParentData();

    public int getTabIndex() {
        return mTabIndex;
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * Only stores the index; it does not select a tab or update the cache and adapter. selectTab
     * does that once tabs exist.
     */
    public void setTabIndex(int tabIndex) {
        mTabIndex = tabIndex;
    }

    @Override
    protected final boolean showDivider() {
        return false;
    }
}
