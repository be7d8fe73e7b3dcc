/*
 * Snaps a RecyclerView that uses LinearLayoutManager so that one configured adapter position lines
 * up with the list's start padding. findSnapView returns that item only when it is the first
 * visible item, at least half of it is showing and the last item is not fully visible. Otherwise
 * it returns null, and no snap happens. calculateDistanceToFinalSnap gives the x and y offsets
 * that move the chosen view's start edge to the start padding. Orientation helpers are created on
 * first use and reused.
 */
package nz.qualario.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {
    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;
    /**
     * Adapter position of the only item that can be snapped.
     */
    private final int mPosition;

    public StartSnapHelper(int position) {
        mPosition = position;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the horizontal distance and index 1 the vertical one; an axis that cannot
        // scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        // For any other layout manager, null means no snap target.
        return null;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Example: decorated start at -120 with 16 padding gives -136, so scrolling goes back 136
        // pixels to line the item up with the padding edge.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();

            // When the final item is fully visible, no snap target is returned, so the scroll
            // stays where it stopped.
            boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() ==
                    layoutManager.getItemCount() - 1;

            // A position of -1 means no item is visible.
            if (firstChild == -1 || isLastItem) {
                return null;
            }
            // Only snap when the first visible item is the configured position and at least half of it is showing
            if (firstChild == mPosition) {
                View firstChildView = layoutManager.findViewByPosition(firstChild);
                // Example: an item measuring 300 whose end is at 160 snaps, since 160 is at least
                // 150; with its end at 100 it does not. The end is measured from the
                // RecyclerView's edge, not from its padding.
                if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2 && helper.getDecoratedEnd(firstChildView) > 0) {
                    return firstChildView;
                }
            }
        }
        return null;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Built from whichever layout manager is passed first and kept for all later calls.
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
