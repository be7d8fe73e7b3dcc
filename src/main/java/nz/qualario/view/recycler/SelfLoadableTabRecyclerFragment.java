/*
 * Loads a parent object from a cache or an Rx observable first, and only then starts the child
 * loading inherited from TabRecyclerFragment. requestData handles initial, system-triggered and
 * pull-to-refresh requests here: it shows or hides progress, raises mCanRequestChild and
 * subscribes the subclass's parent subscriber. Other loading types go straight to super.
 * onParentDataRequestSuccess caches fresh data, binds it and runs the inherited child request at
 * most once per parent request. All subscriptions share one CompositeSubscription that is cleared
 * on stop and before a pull to refresh.
 */
package nz.qualario.view.recycler;

import android.os.Bundle;

import nz.qualario.cache.Cache;
import nz.qualario.util.RxUtils;
import nz.qualario.util.Utils;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * This fragment loads its parent data itself before requesting its child data.
 *
 * @param <TData> parent view data
 */
public abstract class SelfLoadableTabRecyclerFragment<TData> extends TabRecyclerFragment<TData> {

    private CompositeSubscription mSubscription;

    private boolean mCanRequestChild;
    private boolean mFromCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscription = new CompositeSubscription();
    }

    @SuppressWarnings("unchecked")
    private void requestParentData(LoadingType loadingType) {
        Observable<TData> observable = getParentDataObservable();
        Cache<TData> cache = getParentDataCache();
        // The cache is used only for an initial request with a non-empty cache; refreshes always
        // subscribe to the source observable.
        mFromCache = loadingType == LoadingType.INITIAL_REQUEST && !cache.isEmpty();
        if (mFromCache) {
            Observable<TData> cacheObservable = cache.getObservable();
            // An expired cache emits the cached value and then the source's value, composed with
            // RxUtils.swallowNetworkErrorIfCacheExists. A fresh cache emits only the cached value
            // and never contacts the source.
            if (cache.isExpired()) {
                observable = cacheObservable.concatWith(observable)
                        .compose(RxUtils.swallowNetworkErrorIfCacheExists());
            } else {
                observable = cacheObservable;
            }
        }

        mSubscription.add(observable.subscribe(getParentDataSubscriber(loadingType)));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void requestData(LoadingType loadingType) {
        if (loadingType == LoadingType.INITIAL_REQUEST) {
            // With cached data present no spinner is shown, because the cached value binds right
            // away.
            if (getParentDataCache().isEmpty()) {
                // show loading indicator for empty case only
                getProgressDisplay().showProgress(true);
                showInfiniteScrolling(false);
            }
        } else if (loadingType == LoadingType.SYSTEM_TRIGGERED_REFRESH) {
            showPullToRefreshProgress(true);
            showInfiniteScrolling(false);
        } else if (loadingType == LoadingType.PULL_TO_REFRESH) {
            showInfiniteScrolling(false);
            // clear unsubscribes any parent request still running, so its results cannot arrive
            // after the new one starts.
            mSubscription.clear();
        } else {
            super.requestData(loadingType);
            return;
        }

        // The other types have already returned, so only INITIAL_REQUEST reaches this check and
        // hides the empty view.
        if (loadingType != LoadingType.PULL_TO_REFRESH
                && loadingType != LoadingType.SYSTEM_TRIGGERED_REFRESH) {
            showEmptyView(false);
        }

        // set flag of request child is true so that #onParentDataRequestSuccess() can handle
        // child request accordingly
        mCanRequestChild = true;
        requestParentData(loadingType);
    }

    protected abstract Observable<TData> getParentDataObservable();

    protected abstract Subscriber<TData> getParentDataSubscriber(final LoadingType type);

    protected abstract Cache<TData> getParentDataCache();

    protected abstract void setParentData(TData parentData);

    protected abstract void bindParentData(boolean fromCache);

    public void onParentDataRequestFailure() {
        // hide loading indicator
        getProgressDisplay().showProgress(false);
        showPullToRefreshProgress(false);
    }

    public void onParentDataRequestSuccess(TData data, LoadingType loadingType) {
        // With an expired cache the first emission is cached, so it is bound with fromCache true
        // and mFromCache is reset. The second, network emission is then written to the cache and
        // bound with false. The child request runs after the first emission only, since
        // mCanRequestChild is cleared there.
        if (!mFromCache) {
            Cache<TData> cache = getParentDataCache();
            cache.replace(Utils.just(data), true, 0);
        }

        setParentData(data);
        bindParentData(mFromCache);
        mFromCache = false;

        // request child if flag is true and finally reset flag to false
        if (mCanRequestChild) {
            super.requestData(loadingType);
            mCanRequestChild = false;
        }
    }

    @Override
    public void onStop() {
        // Clearing before super.onStop stops pending callbacks. CompositeSubscription.clear keeps
        // the container usable for requests made after a restart, unlike unsubscribe.
        mSubscription.clear();
        super.onStop();
    }
}
