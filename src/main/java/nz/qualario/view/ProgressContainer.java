/*
 * FrameLayout that stacks an inflated progress overlay above a given content view. It implements
 * ProgressDisplay by toggling the overlay's visibility. The constructor inflates the overlay
 * first, then inserts the content at index 0 so the overlay is drawn over it.
 */
package nz.qualario.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import nz.qualario.R;

public class ProgressContainer extends FrameLayout implements ProgressDisplay {

    private View mProgressView;

    public ProgressContainer(Context context, View child) {
        super(context);
        init();
        // Index 0 places the content first in drawing order, beneath the overlay, sized to fill
        // the container.
        addView(child, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_container, this);

        mProgressView = findViewById(R.id.progress_view);
    }

    public void setIsDimmed(boolean isDimmed) {
        // Dimming changes only the overlay's background colour, so it is seen only while progress
        // is shown.
        mProgressView.setBackgroundColor(ContextCompat.getColor(getContext(), isDimmed
                ? R.color.shadow : android.R.color.transparent));
    }

    @Override
    public void showProgress(boolean show) {
        mProgressView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMargins(int topMargin, int bottomMargin) {
        // The cast holds because the overlay's parent is this FrameLayout. Setting the params back
        // makes the new margins take effect in the next layout pass.
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.topMargin = topMargin;
        lp.bottomMargin = bottomMargin;
        mProgressView.setLayoutParams(lp);
    }

    @Override
    public boolean isShowing() {
        // Only VISIBLE and GONE are set here, so anything not VISIBLE means hidden.
        return mProgressView.getVisibility() == View.VISIBLE;
    }
}
