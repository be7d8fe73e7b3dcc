/*
 * Provides a base fragment that inflates a layout holding a RecyclerView and sets it up as a
 * vertical two-column grid with no item animator. It can also add a divider decoration and, when
 * the subclass implements OnRecyclerViewItemClickListener, an item touch listener. Each row spans
 * both columns unless the adapter is an ArrayRecyclerAdapter whose item at that position reports
 * half width. In that case the row takes one column, and a HeaderRecyclerAdapter is first
 * unwrapped to reach the adapter inside it. Subclasses adjust the setup by overriding the layout,
 * divider flag and divider drawable hooks. The view fields are set only in onCreateView, so the
 * getters return null before it runs.
 */
package nz.qualario.view.recycler;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nz.qualario.R;
import nz.qualario.util.LeakUtils;

public abstract class RecyclerViewFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private ObservableGridLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent is passed only for layout params; attachToRoot is false because the fragment
        // attaches the returned view itself.
        View rootView = inflater.inflate(getLayoutRes(), container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // Two spans: full-width rows use both, half-width rows use one, so two half-width items
        // share a line.
        mLayoutManager = new ObservableGridLayoutManager(getActivity(), 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is read on every call rather than captured here, so a later
                // setAdapter call is still honored.
                RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                int adapterPosition = position;
                if (mRecyclerView.getAdapter() instanceof HeaderRecyclerAdapter) {
                    HeaderRecyclerAdapter headerRecyclerAdapter = (HeaderRecyclerAdapter) mRecyclerView.getAdapter();
                    adapter = headerRecyclerAdapter.getWrappedAdapter();
                    // RecyclerView positions include header rows, so the header count is
                    // subtracted to index the wrapped adapter. With 2 headers, position 1 becomes
                    // -1 and stays full width, while position 5 becomes item 3.
                    adapterPosition -= headerRecyclerAdapter.getHeaderCount();
                }
                if (adapterPosition >= 0 && adapter instanceof ArrayRecyclerAdapter) {
                    ArrayRecyclerAdapter arrayAdapter = (ArrayRecyclerAdapter) adapter;
                    // This bounds check keeps footer rows past the last wrapped item from being
                    // looked up.
                    if (arrayAdapter.getItemCount() > adapterPosition) {
                        Object item = arrayAdapter.getItem(adapterPosition);
                        if (item instanceof RecyclerShowHalfWidth
                                && ((RecyclerShowHalfWidth) item).isShowHalfWidth()) {
                            return 1;
                        }
                    }
                }
                // Headers, footers, other adapter types and items that are not half width all fall
                // through to full width.
                return 2;
            }
        });
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A null animator turns off RecyclerView's change animations, so inserts, removals and
        // updates show at once.
        mRecyclerView.setItemAnimator(null);

        if (showDivider()) {
            SimpleDividerItemDecoration dividerItemDecoration =
                    new SimpleDividerItemDecoration(getDivider());
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        // The listener is wired up only if the subclass implements the interface, and no separate
        // registration call is needed.
        if (this instanceof OnRecyclerViewItemClickListener) {
            OnRecyclerViewItemClickListener listener = (OnRecyclerViewItemClickListener) this;
            getRecyclerView().addOnItemTouchListener(
                    new RecyclerItemClickListener(getActivity(), listener)
            );
        }

        return rootView;
    }

    /**
     * Dividers are off by default; subclasses return true to add SimpleDividerItemDecoration.
     */
    protected boolean showDivider() {
        return false;
    }

    protected Drawable getDivider() {
        return ResourcesCompat.getDrawable(getResources(), R.drawable.shape_divider, null);
    }

    /**
     * Draws the divider drawable under each visible child, spanning the RecyclerView's width
     * inside its left and right padding.
     */
    public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        public SimpleDividerItemDecoration(Drawable mDivider) {
            this.mDivider = mDivider;
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                // A child tagged Boolean.TRUE under no_divider is skipped, while a missing or
                // false tag still gets a divider.
                Boolean hide = (Boolean) child.getTag(R.id.no_divider);
                if (hide != null && hide) {
                    continue;
                }

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height. No space is reserved through getItemOffsets, and
                // onDrawOver paints it on top of whatever lies there.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // watch the leak
        LeakUtils.obtain(getContext()).watch(this);
    }

    /**
     * Returns the grid manager typed as its LinearLayoutManager superclass, and returns null
     * before onCreateView.
     */
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    protected int getLayoutRes() {
        return R.layout.fragment_recycler_view;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
