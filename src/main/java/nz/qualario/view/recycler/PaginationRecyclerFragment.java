/*
 * Drives a paged list screen. Every load, whether initial, pull-to-refresh, system refresh or next
 * page, passes through requestData, which sets the progress display by load type. It then reaches
 * requestDataInternal, which builds an RxJava observable from the cache or the subclass and
 * subscribes the subclass's subscriber. Results arrive through onRequestSucceeded or
 * onRequestFailed with the same LoadingInfo; these merge the items into the adapter and cache and
 * reset the spinners. Scrolling near the end asks for the next page while the footer spinner is
 * shown. Loads in flight are recorded so that onStop can drop their subscriptions and onStart can
 * send them again.
 */
package nz.qualario.view.recycler;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nz.qualario.R;
import nz.qualario.cache.Cache;
import nz.qualario.cache.MemoryCache;
import nz.qualario.model.PaginatedResult;
import nz.qualario.util.RxUtils;
import nz.qualario.view.ProgressContainer;
import nz.qualario.view.ProgressDisplay;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import static nz.qualario.view.recycler.LoadingType.INITIAL_REQUEST;
import static nz.qualario.view.recycler.LoadingType.NEXT_PAGE_REQUEST;
import static nz.qualario.view.recycler.LoadingType.PULL_TO_REFRESH;
import static nz.qualario.view.recycler.LoadingType.SYSTEM_TRIGGERED_REFRESH;

public abstract class PaginationRecyclerFragment<T> extends RichRecyclerFragment {

   private PaginationRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> mAdapter;
   private ProgressContainer mProgressDisplay;
   private Cache<T> mCache;
   private CompositeSubscription mSubscription = new CompositeSubscription();
   /**
    * Loads started but not yet finished. Each is stored as a fresh LoadingInfo copy and removed
    * with List.remove, which matches by equals.
    */
   private List<LoadingInfo> mLoadingInfos = new ArrayList<>();
   /**
    * True when onStop found the subscription group not unsubscribed; onStart then sends the
    * recorded loads again.
    */
   private boolean mSubscriptionSuspended;
   /**
    * Stops a second next-page request while one is in flight; cleared on success, on failure and
    * on pull-to-refresh.
    */
   private boolean mIsLoadingNextPage;
   /**
    * True while the current initial load is served from the cache, so its result is not written
    * back into the cache.
    */
   private boolean mFromCache;
   /**
    * Holds the footer spinner's requested state at once, while the view's own visibility changes
    * later on a posted runnable; next-page loads start only while this is true.
    */
   private boolean mInfiniteScrollingShowing;

   View mInfiniteScrollingView;

   //use get next page start so inheriting classes can override
   void requestMoreIfScrollIndicatorShown() {
      int headerCount = getHeaderCount();

      // Headers from the first visible position up to the last header. For example, 2 headers with
      // first visible position 1 gives 1, and the result is 0 once every header has scrolled off.
      int hiddenViewHeaderCount = Math.max(headerCount - getLayoutManager().findFirstVisibleItemPosition(), 0);

      int firstVisibleItemWithHeader = Math.max(getLayoutManager().findFirstVisibleItemPosition() - headerCount, 0);

      int childCountWithoutHeaders = getLayoutManager().getChildCount() - hiddenViewHeaderCount;

      int itemCountWithoutHeaders = getLayoutManager().getItemCount() - headerCount;
      // Example: 2 headers, first visible position 5, 8 children and 22 rows gives 3 + 8 + 0 = 11,
      // which is below 20, so nothing is requested. At first visible position 14 the sum is 12 + 8
      // = 20 and the request fires.
      if (firstVisibleItemWithHeader + childCountWithoutHeaders + infiniteScrollingEagerLoading() >=
         itemCountWithoutHeaders) {

         // Needs the footer to be on, meaning more pages exist, and no page already loading;
         // otherwise every scroll event would send the request again.
         if (mInfiniteScrollingShowing && !mIsLoadingNextPage) {
            requestData(new LoadingInfo(NEXT_PAGE_REQUEST, getNextPageStart()));
         }
      }
   }

   protected int getNextPageStart() {
      // The default returns the start the adapter stored from the last successful load.
      return mAdapter.getNextPageStart();
   }

   /**
    * Use this method to add margins around the ProgressBar.
    */
   public void setProgressMargins(int leftMargin, int rightMargin) {
      mProgressDisplay.setMargins(leftMargin, rightMargin);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = super.onCreateView(inflater, container, savedInstanceState);
      // The progress container wraps the recycler view and is the value returned below, so it
      // becomes the fragment's root view.
      mProgressDisplay = new ProgressContainer(getContext(), view);
      mAdapter = onCreateAdapter();
      setAdapter(mAdapter);
      enablePullToRefresh(true);
      // Inflated with the recycler as parent for its layout params but not attached; addFooterView
      // places it after the items, hidden until more pages are known.
      View moreView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_progress, getRecyclerView(), false);
      mInfiniteScrollingView = moreView.findViewById(R.id.progress_bar);
      mInfiniteScrollingView.setVisibility(View.GONE);
      addFooterView(moreView);

      // Fetched once per view creation, so requestData must not run before onCreateView.
      mCache = getCache();

      // Every scroll checks the end-of-list condition again; repeat calls are filtered by
      // mIsLoadingNextPage.
      getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            requestMoreIfScrollIndicatorShown();
         }
      });
      return mProgressDisplay;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Headers are added before the initial request starts.
      onAddHeaders();
      if (autoTriggerInitialRequest()) requestData(INITIAL_REQUEST);
   }

   protected void showInfiniteScrolling(final boolean show) {
      // The view change is deferred to a later message on this thread's looper, while the flag
      // below updates at once, so scroll checks see the new state immediately.
      new Handler().post(new Runnable() {
         @Override
         public void run() {
            mInfiniteScrollingView.setVisibility(show ? View.VISIBLE : View.GONE);
         }
      });
      mInfiniteScrollingShowing = show;
   }

   @Override
   public void onRefresh() {
      requestData(PULL_TO_REFRESH);
   }

   public void onSystemTriggeredRefresh() {
      requestData(SYSTEM_TRIGGERED_REFRESH);
   }

   /**
    * Called once per view creation, before the initial request.
    */
   protected void onAddHeaders() {

   }

   protected void onSystemTriggeredInitialRequest() {
      requestData(INITIAL_REQUEST);
   }

   protected abstract PaginationRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> onCreateAdapter();

   protected Cache<T> getCache() {
      // The default cache is built anew for each view, so it starts empty and the first initial
      // load goes to the network.
      return new MemoryCache<>();
   }

   protected ProgressDisplay getProgressDisplay() {
      return mProgressDisplay;
   }

   private void requestData(LoadingInfo loadingInfo) {
      // The full-screen progress shows only when the cache is empty; with cached data the list
      // fills straight from the cache.
      if (loadingInfo.getLoadingType() == INITIAL_REQUEST) {
         if (mCache.isEmpty()) {
            getProgressDisplay().showProgress(true);
            showInfiniteScrolling(false);
         }
      } else if (loadingInfo.getLoadingType() == SYSTEM_TRIGGERED_REFRESH) {
         showPullToRefreshProgress(true);
         showInfiniteScrolling(false);
      } else if (loadingInfo.getLoadingType() == PULL_TO_REFRESH) {
         showInfiniteScrolling(false);
         // Pull-to-refresh drops every load in flight, a pending next page included, so an old
         // page cannot be appended after the refreshed list.
         mSubscription.clear();
         mLoadingInfos.clear();
         mIsLoadingNextPage = false;
      } else if (loadingInfo.getLoadingType() == NEXT_PAGE_REQUEST) {
         // Set before subscribing so scroll events arriving meanwhile do not start a second page
         // request.
         mIsLoadingNextPage = true;
      }

      // hide emptyView as needed
      if (loadingInfo.getLoadingType() != PULL_TO_REFRESH && loadingInfo.getLoadingType() != SYSTEM_TRIGGERED_REFRESH) {
         showEmptyView(false);
      }
      requestDataInternal(loadingInfo);
   }

   protected void requestData(LoadingType loadingType) {
      requestData(new LoadingInfo(loadingType));
   }

   /**
    * The three full load types replace the adapter contents and reset the cache, while a next page
    * appends and extends the cache. nextPageStart becomes the adapter's start for the following
    * page. Afterwards the footer shows only if the end was not reached.
    */
   public void onRequestSucceeded(final List<T> items, boolean endReached, int nextPageStart, LoadingInfo loadingInfo) {
      boolean isComplete = endReached;
      Timber.d("onRequestSucceeded. Item loaded: %d, Complete: %b", items.size(), isComplete);

      LoadingType loadingType = loadingInfo.getLoadingType();

      if (loadingType == PULL_TO_REFRESH || loadingType == INITIAL_REQUEST ||
         loadingType == SYSTEM_TRIGGERED_REFRESH) {
         // Skips the write when the latest requestDataInternal served an initial load from the
         // cache.
         if (!mFromCache) {
            mCache.replace(items, isComplete, nextPageStart);
         }
         mAdapter.replaceAllItems(items);
         mAdapter.setNextPageStart(nextPageStart);
      } else if (loadingType == NEXT_PAGE_REQUEST) {
         // An empty page leaves the adapter and its next start unchanged but is still passed to
         // the cache with its completion flag.
         if (items.size() > 0) {
            mAdapter.addItems(items);
            mAdapter.setNextPageStart(nextPageStart);
         }
         mIsLoadingNextPage = false;
         mCache.add(items, isComplete, nextPageStart);
      }
      if (loadingType == PULL_TO_REFRESH || loadingType == SYSTEM_TRIGGERED_REFRESH)
         getLayoutManager().scrollToPosition(0);
      mFromCache = false;
      getProgressDisplay().showProgress(false);
      showPullToRefreshProgress(false);
      // END of list?
      showInfiniteScrolling(!isComplete);
      if (!isComplete) {
         // A short page that does not fill the screen produces no scroll event, so the end is
         // checked right away.
         requestMoreIfScrollIndicatorShown();
      }
      //Only show the empty view when the list is empty and complete
      showEmptyView(mAdapter.getItemCount() == 0 && isComplete);
      // Dropping the record keeps onStart from sending a finished load again.
      mLoadingInfos.remove(loadingInfo);
   }

   protected void showEmptyView(boolean visible) {
   }

   @Override
   public void onStop() {
      // Clears the subscriptions but keeps mLoadingInfos, so onStart can send the same loads
      // again.
      mSubscriptionSuspended = !mSubscription.isUnsubscribed();
      mSubscription.clear();
      super.onStop();
   }

   protected void cancelSubscriptions() {
      // Unlike onStop, this also forgets the records, so nothing is sent again on the next start.
      mSubscription.clear();
      mLoadingInfos.clear();
   }

   @Override
   public void onStart() {
      super.onStart();
      if (mSubscriptionSuspended) {
         // Copied and cleared first because requestDataInternal adds a new record for each load it
         // sends.
         final ArrayList<LoadingInfo> unsubloadingInfo = new ArrayList<>(mLoadingInfos);
         mLoadingInfos.clear();
         for (LoadingInfo loadingInfo : unsubloadingInfo) {
            requestDataInternal(loadingInfo);
         }
         mSubscriptionSuspended = false;
      }
   }

   private void requestDataInternal(LoadingInfo loadingInfo) {
      final LoadingType loadingType = loadingInfo.getLoadingType();
      Observable<PaginatedResult<T>> observable;
      final int start = loadingInfo.getStart();
      // Only an initial load with a non-empty cache is served from the cache; every other load
      // goes to the subclass observable.
      mFromCache = loadingType == INITIAL_REQUEST && !mCache.isEmpty();
      if (mFromCache) {
         // The cached items are gathered into one list and wrapped as a single result.
         observable = mCache.getObservable().toList().map(new Func1<List<T>, PaginatedResult<T>>() {
            @Override
            public PaginatedResult<T> call(List<T> ts) {
               PaginatedResult<T> paginatedResult = new PaginatedResult<>(ts);
               if (!mCache.isComplete()) {
                  //override end reached if we don't have a valid end reached from the cache
                  paginatedResult.setEndReachedOverride(false);
               }
               return paginatedResult;
            }
         });
         // An expired cache still emits its items first, followed by whatever getObservable emits,
         // all through the same subscriber; errors pass through swallowNetworkErrorIfCacheExists.
         if (mCache.isExpired()) {
            observable = observable.concatWith(getObservable(loadingInfo))
               .compose(RxUtils.<PaginatedResult<T>> swallowNetworkErrorIfCacheExists());
         }
      } else {
         observable = getObservable(loadingInfo);
      }

      // The subscription joins the group that onStop and pull-to-refresh clear; a new LoadingInfo
      // with the same type and start is recorded for replay.
      mSubscription.add(observable.subscribe(getSubscriber(loadingInfo)));
      mLoadingInfos.add(new LoadingInfo(loadingType, start));
   }

   /**
    * Resets the progress state for the failed load type and drops its record; the adapter and
    * cache are left as they were. A failed next page also turns the footer off, so scrolling does
    * not retry until a later success turns it on again.
    */
   public void onRequestFailed(LoadingInfo loadingInfo) {
      Timber.d("onRequestFailed");
      final LoadingType loadingType = loadingInfo.getLoadingType();
      if (loadingType == PULL_TO_REFRESH || loadingType == SYSTEM_TRIGGERED_REFRESH) {
         showPullToRefreshProgress(false);

      } else if (loadingType == INITIAL_REQUEST) {
         getProgressDisplay().showProgress(false);
      } else if (loadingType == NEXT_PAGE_REQUEST) {
         showInfiniteScrolling(false);
         mIsLoadingNextPage = false;
      }

      mLoadingInfos.remove(loadingInfo);
   }

   protected boolean autoTriggerInitialRequest() {
      // Returning false leaves the first load to the subclass, for example through
      // onSystemTriggeredInitialRequest.
      return true;
   }

   /**
    * Called for each load that is not served only from the cache, including loads sent again from
    * onStart.
    */
   protected abstract Observable<PaginatedResult<T>> getObservable(LoadingInfo loadingInfo);

   /**
    * Called once per requestDataInternal call, so a load sent again gets a new subscriber.
    */
   protected abstract Subscriber<PaginatedResult<T>> getSubscriber(LoadingInfo loadingInfo);

   protected int infiniteScrollingEagerLoading() {
      // Number of rows before the end at which the next page is requested; 0 waits until the last
      // item is on screen.
      return 0;
   }
}
