/*
 * Presents several Cache objects as one, sending every Cache call to whichever was last chosen by
 * tab index. Caches are indexed in the order they were added, so addCache must come before
 * setTabIndex, and setTabIndex before any forwarded call, since no cache is selected at first.
 */
package nz.qualario.cache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TabCache implements Cache {
    private Cache mWrappedCache;
    private List<Cache> mWrappedCaches = new ArrayList<>();

    public void addCache(Cache cache) {
        mWrappedCaches.add(cache);
    }

    public void setTabIndex(int index) {
        // After three addCache calls, index 2 picks the third; an index outside that range throws
        // IndexOutOfBoundsException and keeps the old selection.
        mWrappedCache = mWrappedCaches.get(index);
    }

    @Override
    public boolean isComplete() {
        return mWrappedCache.isComplete();
    }

    @Override
    public void add(List items, boolean isComplete, int oldestDisplayIndex) {
        mWrappedCache.add(items, isComplete, oldestDisplayIndex);
    }

    @Override
    public void replace(List replaceItems, boolean isComplete, int displayStart) {
        mWrappedCache.replace(replaceItems, isComplete, displayStart);
    }

    @Override
    public int getNextPageStart() {
        return mWrappedCache.getNextPageStart();
    }

    @Override
    public boolean isExpired() {
        return mWrappedCache.isExpired();
    }

    @Override
    public int getSize() {
        return mWrappedCache.getSize();
    }

    @Override
    public boolean isEmpty() {
        return mWrappedCache.isEmpty();
    }

    @Override
    public Observable getObservable() {
        // Returns the observable of the cache selected now; switching tabs later does not redirect
        // one already returned.
        return mWrappedCache.getObservable();
    }
}
