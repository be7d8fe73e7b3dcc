/*
 * Builds RxJava 1 subscribers that feed loaded data back into recycler fragments and tab
 * delegates, and adds Observable shorthands over RxUtils transformers. In each subscriber, the
 * caller's optional callback runs first and the owner is then told of success or failure. On
 * success, the paginated variants pass the page data, the end-reached flag and the next page start
 * together with the loadingInfo given at creation. Completion only runs the caller's hook and
 * never notifies the owner.
 */
package nz.qualario.util

import nz.qualario.model.PaginatedResult
import nz.qualario.view.recycler.LoadingInfo
import nz.qualario.view.recycler.LoadingType
import nz.qualario.view.recycler.PaginationRecyclerFragment
import nz.qualario.view.recycler.SelfLoadableTabRecyclerFragment
import nz.qualario.view.recycler.TabDelegate
import retrofit2.Response
import retrofit2.adapter.rxjava.Result
import rx.Observable
import rx.Subscriber

/**
 * The listener, not the delegate itself, receives the results, and the captured loadingInfo lets
 * it tell which load finished.
 */
fun<T : Any> TabDelegate<T, *>.subscriberBy(
    loadingInfo: LoadingInfo,
    listener: TabDelegate.TabDelegateRequestListener<T>,
    onError: (Throwable) -> Unit,
    onNext: ((PaginatedResult<T>) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Subscriber<PaginatedResult<T>> {
    return object : Subscriber<PaginatedResult<T>>() {
        override fun onNext(paginatedResult: PaginatedResult<T>) {
            // The caller's hook sees the page before the listener updates its state.
            onNext?.invoke(paginatedResult)
            listener.onRequestSucceeded(
                paginatedResult.data,
                paginatedResult.endReached(),
                paginatedResult.nextPageStart(),
                loadingInfo
            )
        }

        override fun onCompleted() {
            onComplete?.invoke()
        }

        override fun onError(e: Throwable) {
            // The caller's handler runs before the failure is reported, so it sees the error while
            // the owner is still in its loading state.
            onError(e)
            listener.onRequestFailed(loadingInfo)
        }
    }
}

/**
 * Same flow as the delegate variant, but results go to the fragment's own onRequestSucceeded and
 * onRequestFailed.
 */
fun<T : Any> PaginationRecyclerFragment<T>.subscriberBy(
    loadingInfo: LoadingInfo,
    onError: (Throwable) -> Unit,
    onNext: ((PaginatedResult<T>) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Subscriber<PaginatedResult<T>> {
    return object : Subscriber<PaginatedResult<T>>() {
        override fun onNext(paginatedResult: PaginatedResult<T>) {
            onNext?.invoke(paginatedResult)
            onRequestSucceeded(
                paginatedResult.data,
                paginatedResult.endReached(),
                paginatedResult.nextPageStart(),
                loadingInfo
            )
        }

        override fun onCompleted() {
            onComplete?.invoke()
        }

        override fun onError(e: Throwable) {
            onError(e)
            onRequestFailed(loadingInfo)
        }
    }
}

/**
 * Each emitted item goes whole to onParentDataRequestSuccess with the loadingType, and a failure
 * is reported without it.
 */
fun<T : Any> SelfLoadableTabRecyclerFragment<T>.subscriberBy(
    loadingType: LoadingType,
    onError: (Throwable) -> Unit,
    onNext: ((T) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Subscriber<T> = object : Subscriber<T>() {
    override fun onCompleted() {
        onComplete?.invoke()
    }

    override fun onError(e: Throwable) {
        onError(e)
        onParentDataRequestFailure()
    }

    override fun onNext(result: T) {
        onNext?.invoke(result)
        onParentDataRequestSuccess(result, loadingType)
    }
}

fun <T> Observable<T>.applySchedulers(): Observable<T> = compose(RxUtils.applySchedulers<T>())

/**
 * Unwraps Retrofit Response values through the RxUtils transformer.
 */
fun <T> Observable<Response<T>>.extractResponse(): Observable<T> = compose(RxUtils.extractResponse())

fun <T> Observable<Result<T>>.extractBody() : Observable<T> = compose(RxUtils.extractResultBody())
