// Stand-in for slidetounlock (no registry serves it): moves the child along the x axis, start to the parent's right edge.
package com.github.romychab.slidetounlock.sliders;

import android.view.View;

public class HorizontalSlider {

    /** The share of the track a drag by dx covers: the track is the room right of the child. */
    public float getPercentage(View parent, View child, float dx, float dy) {
        int track = getTrack(parent, child);
        if (track <= 0) {
            return dx > 0 ? 1f : 0f;
        }
        return Math.max(0f, Math.min(1f, dx / track));
    }

    public float getOffsetX(View parent, View child, float percentage) {
        return percentage * Math.max(0, getTrack(parent, child));
    }

    public float getOffsetY(View parent, View child, float percentage) {
        return 0f;
    }

    private static int getTrack(View parent, View child) {
        return parent.getWidth() - parent.getPaddingRight() - child.getRight();
    }
}
