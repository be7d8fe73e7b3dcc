// Stand-in for slidetounlock (no registry serves it): draws a slide by stretching the child from its start edge to the finger.
package com.github.romychab.slidetounlock.renderers;

import android.view.View;

import com.github.romychab.slidetounlock.ISlidingData;

public class ScaleRenderer {

    public void renderChanged(ISlidingData slidingData, View child) {
        child.setPivotX(0f);
        child.setPivotY(0f);
        child.setScaleX(child.getWidth() > 0 ? 1f + slidingData.getOffsetX() / child.getWidth() : 1f);
        child.setScaleY(child.getHeight() > 0 ? 1f + slidingData.getOffsetY() / child.getHeight() : 1f);
    }

    /** Called once the child reached the end; returns how long (ms) it stays there before going back. */
    public int onSlideDone(ISlidingData slidingData, View child) {
        return 300;
    }
}
