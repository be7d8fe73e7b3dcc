/*
 * Scales a floating action button with the scroll of a RecyclerView whose item 0 is a cover image.
 * The scale is 1 at the top and reaches 0 once the list has scrolled by the cover height minus the
 * button size. The constructor installs the scroll listener and applies the initial scale;
 * unregister removes the listener. The RecyclerView must use a LinearLayoutManager, because the
 * constructor casts to it.
 */
package nz.qualario.view;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnykov.fab.FloatingActionButton;

import nz.qualario.R;

public class CoverViewFabShrinker {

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

    public CoverViewFabShrinker(Context context, RecyclerView recyclerView,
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
        // Once item 0 is fully off screen, no update is made, and the button keeps the scale last
        // set.
        if (firstVisible <= 0) {
            // NO_POSITION, as with an empty or not-yet-laid-out list, counts as no scroll and
            // gives full scale. Otherwise item 0's top is at or above zero, so negating it gives
            // the distance scrolled.
            float y = (firstVisible != RecyclerView.NO_POSITION)
                    ? -mLayoutManager.findViewByPosition(0).getY() : 0;
            float max = res.getDimensionPixelSize(R.dimen.cover_image_height) -
                    res.getDimensionPixelSize(R.dimen.fab_size_normal);
            // A 200 px cover and a 56 px button give max 144. After 72 px of scroll the scale is
            // 0.5, and from 144 px on it clamps to 0.
            float scale = Math.max(1f - y / max, 0);
            mFab.setScaleX(scale);
            mFab.setScaleY(scale);
        }
    }
}
