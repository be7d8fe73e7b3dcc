/*
 * Inflates the smooth_progress_bar layout without attaching it to the parent and shows or hides
 * its progress_bar child by switching it between VISIBLE and GONE. The caller must add getView()
 * to a layout for anything to appear.
 */
package nz.qualario.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.qualario.R;

public class SmoothProgressDisplay implements ProgressDisplay {
    private final View mView;

    @Override
    public void showProgress(boolean show) {
        mProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isShowing() {
        // Reads the state back from the view, so a GONE or INVISIBLE bar both count as not
        // showing.
        return mProgress.getVisibility() == View.VISIBLE;
    }

    private final View mProgress;

    public SmoothProgressDisplay(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mView = inflater.inflate(R.layout.smooth_progress_bar, parent, false);
        mProgress = mView.findViewById(R.id.progress_bar);
    }

    public View getView() {
        return mView;
    }
}
