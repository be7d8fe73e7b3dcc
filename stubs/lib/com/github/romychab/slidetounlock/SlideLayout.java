// Stand-in for slidetounlock (no registry serves it): a layout whose child the user drags along; letting go tells the listeners if it reached the end.
package com.github.romychab.slidetounlock;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.github.romychab.slidetounlock.renderers.ScaleRenderer;
import com.github.romychab.slidetounlock.sliders.HorizontalSlider;

import java.util.ArrayList;
import java.util.List;

public class SlideLayout extends FrameLayout implements ISlidingData {

    private final List<ISlideListener> listeners = new ArrayList<>();
    private int childId = View.NO_ID;
    private ScaleRenderer renderer = new ScaleRenderer();
    private HorizontalSlider slider = new HorizontalSlider();
    private boolean dragging;
    private float downX;
    private float downY;
    private float percentage;
    private float offsetX;
    private float offsetY;

    public SlideLayout(Context context) {
        super(context);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public void setRenderer(ScaleRenderer renderer) {
        this.renderer = renderer;
    }

    public void setSlider(HorizontalSlider slider) {
        this.slider = slider;
    }

    public void addSlideListener(ISlideListener listener) {
        listeners.add(listener);
    }

    @Override
    public float getPercentage() {
        return percentage;
    }

    @Override
    public float getOffsetX() {
        return offsetX;
    }

    @Override
    public float getOffsetY() {
        return offsetY;
    }

    private View child() {
        return childId == View.NO_ID ? null : findViewById(childId);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View child = child();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return startDrag(event);
            case MotionEvent.ACTION_MOVE:
                if (dragging && child != null) {
                    moveTo(child, slider.getPercentage(this, child, event.getX() - downX, event.getY() - downY));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging || child == null) {
                    return false;
                }
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveTo(child, slider.getPercentage(this, child, event.getX() - downX, event.getY() - downY));
                }
                endSlide(child, percentage >= 1f);
                return true;
            default:
                return dragging;
        }
    }

    /** A drag starts only on a touch inside the child. */
    private boolean startDrag(MotionEvent event) {
        View child = child();
        if (child == null || !isEnabled()) {
            return false;
        }
        Rect hit = new Rect();
        child.getHitRect(hit);
        if (!hit.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        dragging = true;
        downX = event.getX();
        downY = event.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void moveTo(View child, float newPercentage) {
        percentage = newPercentage;
        offsetX = slider.getOffsetX(this, child, percentage);
        offsetY = slider.getOffsetY(this, child, percentage);
        renderer.renderChanged(this, child);
    }

    private void endSlide(final View child, boolean done) {
        for (ISlideListener listener : new ArrayList<>(listeners)) {
            listener.onSlideDone(this, done);
        }
        int hold = done ? renderer.onSlideDone(this, child) : 0;
        if (hold > 0) {
            postDelayed(() -> moveTo(child, 0f), hold);
        } else {
            moveTo(child, 0f);
        }
    }
}
