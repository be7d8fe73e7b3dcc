// Stand-in for PercentFrameLayout (no registry serves it): a FrameLayout whose children may take a share of its width or height.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;

public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int count = getChildCount();
        int[] saved = new int[2 * count];
        for (int i = 0; i < count; i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            saved[2 * i] = params.width;
            saved[2 * i + 1] = params.height;
            if (params instanceof LayoutParams) {
                PercentLayoutInfo info = ((LayoutParams) params).getPercentLayoutInfo();
                if (info.widthPercent >= 0) {
                    params.width = Math.round(width * info.widthPercent);
                }
                if (info.heightPercent >= 0) {
                    params.height = Math.round(height * info.heightPercent);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child's original width and height are put back right after measuring, whereas the
        // library keeps the percentage sizes through measuring and restores the originals in
        // onLayout, after super.onLayout.
        for (int i = 0; i < count; i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            params.width = saved[2 * i];
            params.height = saved[2 * i + 1];
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof FrameLayout.LayoutParams ? new LayoutParams((FrameLayout.LayoutParams) params) : new LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    /** A child's shares of the parent: a fraction from 0 to 1, or -1 where the child's own size applies. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        private final PercentLayoutInfo percentLayoutInfo = new PercentLayoutInfo();

        /** Reads the app's layout_widthPercent / layout_heightPercent attrs, looked up by name so no R is needed here. */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Only layout_widthPercent and layout_heightPercent are read here, whereas the
            // library's PercentLayoutHelper also reads the layout_*MarginPercent attributes and
            // layout_aspectRatio.
            String pkg = context.getPackageName();
            int widthAttr = context.getResources().getIdentifier("layout_widthPercent", "attr", pkg);
            int heightAttr = context.getResources().getIdentifier("layout_heightPercent", "attr", pkg);
            if (widthAttr == 0 && heightAttr == 0) {
                return;
            }
            int[] ids = {widthAttr, heightAttr};
            Arrays.sort(ids);
            TypedArray a = context.obtainStyledAttributes(attrs, ids);
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] != 0 && a.hasValue(i)) {
                    float percent = a.getFraction(i, 1, 1, -1f);
                    if (ids[i] == widthAttr) {
                        percentLayoutInfo.widthPercent = percent;
                    } else {
                        percentLayoutInfo.heightPercent = percent;
                    }
                }
            }
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }

        public PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }
    }
}
