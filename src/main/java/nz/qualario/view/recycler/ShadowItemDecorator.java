/*
 * Draws an 8dp bottom_shadow strip across the RecyclerView's padded width, at the bottom edge of a
 * leading block of items whose heights are given as offsets. The strip appears only while the
 * first visible item is inside that block and the block's bottom lies below the toolbar height. It
 * requires a LinearLayoutManager.
 */
package nz.qualario.view.recycler;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nz.qualario.R;
import nz.qualario.util.Utils;

public class ShadowItemDecorator extends RecyclerView.ItemDecoration {

    private final int[] mOffsets;
    private final int mToolbarOffset;

    public ShadowItemDecorator(int toolbarHeight, int... offsets) {
        mToolbarOffset = toolbarHeight;
        mOffsets = offsets;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Example with offsets {100, 50}: if item 1 is first at y -20, then y = -20 + 50 = 30,
        // which is not above a toolbar of 56, so nothing draws. If item 0 is first at y 0, then y
        // = 150 and the shadow draws at 150.
        float y = 0;
        // Shadow position: top of the first visible item plus the offsets of the remaining leading items
        if (firstVisibleItemPosition <= mOffsets.length) {
            // If firstPosition is -1, there are no items available
            if (firstVisibleItemPosition >= 0) {
                View firstItem = layoutManager.findViewByPosition(firstVisibleItemPosition);
                y = firstItem.getY();
            }

            // Position -1 is clamped to 0, so with no items every offset is summed from y 0.
            for (int i = Math.max(firstVisibleItemPosition, 0); i < mOffsets.length; i++) {
                y += mOffsets[i];
            }
        }

        // Once the first visible position equals the offsets length, no shadow is drawn even
        // though y was computed.
        if (layoutManager.findFirstVisibleItemPosition() < mOffsets.length && y > mToolbarOffset) {
            Drawable mShadowDrawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.bottom_shadow);

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int bottom = (int) y;
            // Despite its name, top is the lower edge: the bounds run from y down to y plus 8dp.
            int top = bottom + Utils.dpToPixel(8, parent.getContext());

            mShadowDrawable.setBounds(left, bottom, right, top);
            mShadowDrawable.draw(c);
        }

    }

}
