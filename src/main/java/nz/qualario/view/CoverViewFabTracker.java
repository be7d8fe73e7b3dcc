/*
 * Moves a floating action button so it straddles the bottom edge of a cover image at item 0 of a
 * RecyclerView, following it as the list scrolls. The button is hidden once item 0 leaves the
 * screen. The constructor attaches the scroll listener and positions the button immediately;
 * unregister detaches the listener. The layout manager must be a LinearLayoutManager.
 */
package nz.qualario.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnykov.fab.FloatingActionButton;

import nz.qualario.R;

public class CoverViewFabTracker {

    private final RecyclerView mRecyclerView;
    private final FloatingActionButton mFab;
    private final LinearLayoutManager mLayoutManager;
    private final Context mContext;

    private final RecyclerView.OnScrollListener mListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateFab();
        }
    };

    public CoverViewFabTracker(Context context, RecyclerView recyclerView,
            FloatingActionButton fab) {
        mContext = context;
        mRecyclerView = recyclerView;
        mFab = fab;
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(mListener);
        updateFab();
    }

    public void unregister() {
        mRecyclerView.removeOnScrollListener(mListener);
    }

    private void updateFab() {
        Resources res = mContext.getResources();
        int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
        if (firstVisible <= 0) {
            // This is the top of item 0 relative to the list, which goes negative as the list
            // scrolls. NO_POSITION is treated as 0.
            float y = (firstVisible != RecyclerView.NO_POSITION)
                    ? mLayoutManager.findViewByPosition(0).getY() : 0;
            // Division binds first, so half the button size is subtracted and the button's centre
            // sits on the cover's bottom edge. For example, item 0 at -50 with a 200 px cover and
            // a 56 px button gives -50 + 200 - 28 = 122.
            y += res.getDimensionPixelSize(R.dimen.cover_image_height) -
                    res.getDimensionPixelSize(R.dimen.fab_size_normal) / 2;
            mFab.setY(y);
        }
        // Re-queries the position, so the button becomes GONE as soon as item 0 is past the top.
        // NO_POSITION (-1) keeps it VISIBLE.
        mFab.setVisibility(
                (mLayoutManager.findFirstVisibleItemPosition() > 0) ? View.GONE : View.VISIBLE);
    }
}
