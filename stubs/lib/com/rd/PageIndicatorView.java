// Stand-in for PageIndicatorView (no registry serves it): one dot per page with the selected one highlighted, optionally following a ViewPager.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * XML attributes reach only View, so the dots stay 3dp with 8dp gaps in fixed greys, whereas the
 * library reads its piv_ attributes for count, colors, radius, padding and the pager to follow.
 */
public class PageIndicatorView extends View {

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count = 3;
    private int selection;
    /** Where the highlight is drawn, in pages: the selection, or between two pages while scrolling. */
    private float highlight;
    private boolean dynamicCount;
    private boolean interactiveAnimation;
    private ViewPager viewPager;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (dynamicCount && viewPager != null && viewPager.getAdapter() != null) {
                setCount(viewPager.getAdapter().getCount());
                setSelection(viewPager.getCurrentItem());
            }
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        unselectedPaint.setColor(0x66808080);
        selectedPaint.setColor(0xFF808080);
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        setSelection(selection);
        requestLayout();
    }

    /** With a dynamic count, the count follows the ViewPager's adapter when its data changes. */
    public void setDynamicCount(boolean dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    /** With interactive animation, setProgress moves the highlight between pages; without it only selections show. */
    public void setInteractiveAnimation(boolean interactiveAnimation) {
        this.interactiveAnimation = interactiveAnimation;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = Math.max(0, Math.min(selection, count - 1));
        highlight = this.selection;
        invalidate();
    }

    /** Draws the highlight the given fraction of the way from the selection to the page at position. */
    public void setProgress(int position, float progress) {
        if (!interactiveAnimation) {
            return;
        }
        int target = Math.max(0, Math.min(position, count - 1));
        float fraction = Math.max(0f, Math.min(1f, progress));
        highlight = selection + (target - selection) * fraction;
        invalidate();
    }

    /** Takes the pager's page count and follows its pages. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
            setCount(adapter.getCount());
        }
        setSelection(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (viewPager == pager && interactiveAnimation) {
                    highlight = Math.min(position + positionOffset, count - 1);
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager) {
                    setSelection(position);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float contentWidth = count * 2 * radius + (count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * (2 * radius + spacing), cy, radius, unselectedPaint);
        }
        canvas.drawCircle(left + highlight * (2 * radius + spacing), cy, radius, selectedPaint);
    }
}
