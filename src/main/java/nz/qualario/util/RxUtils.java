/*
 * Supplies RxJava 1 transformers and functions for Observable.compose and map. They move work
 * between threads, log lifecycle events, unwrap Retrofit Response and Result values into bodies or
 * errors, and drop a network error once data has already arrived.
 */
package nz.qualario.util;

import nz.qualario.api.MessageResponseException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.Observable.Transformer;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RxUtils {

    public static <T> Transformer<T, T> applySchedulers() {
        // Subscribing and unsubscribing happen on the io scheduler; items are delivered on the
        // Android main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Transformer<T, T> applyMaterializedSchedulers() {
        // Materialize turns errors and completion into ordinary items, so observeOn keeps them in
        // order behind queued items instead of letting an error cut ahead and drop them.
        return observable -> observable.materialize()
                .compose(applySchedulers())
                .dematerialize();
    }

    public static <T> Transformer<T, T> debug(final String tag, final String msg) {
        return observable -> observable.doOnSubscribe(() -> Timber.d(String.format("Thread: %s, %s, %s", Thread.currentThread().getName(), msg, "onSubscribe")))
                .doOnCompleted(() -> Timber.d(String.format("Thread: %s, %s, %s", Thread.currentThread().getName(), msg, "onComplete")))
                .doOnNext(o -> Timber.d(String.format("Thread: %s, %s, %s", Thread.currentThread().getName(), msg, "onNext")))
                .doOnError(t -> Timber.d(String.format("Thread: %s, %s, %s", Thread.currentThread().getName(), msg, "onError")));
    }

    public static <T> Transformer<Response<T>, T> extractResponse() {
        return responseObservable -> responseObservable.map(responseToBody());
    }

    public static <T> Transformer<Result<T>, T> extractResultBody() {
        return observable -> observable.map(resultToBody());
    }

    public static <T> Func1<Response<T>, T> responseToBody() {
        return response -> {
            if (!response.isSuccessful()) {
                // Inside map, this exception reaches subscribers as onError.
                throw new MessageResponseException(response);
            }
            return response.body();
        };
    }

    public static <T> Func1<Result<T>, T> resultToBody() {
        return result -> {
            // isError means no HTTP response was received at all; the stored throwable, checked or
            // not, is thrown unchanged.
            if (result.isError()) throw RxUtils.<RuntimeException>rethrow(result.error());
            Response<T> response = result.response();
            if (!response.isSuccessful()) {
                throw new MessageResponseException(response);
            }
            return response.body();
        };
    }

    /**
     * The cast to E is erased at runtime, so a checked throwable escapes without wrapping. The
     * RuntimeException return type only lets callers write throw; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
        throw (E) t;
    }

    public static <T> Transformer<T, T> swallowNetworkErrorIfCacheExists() {
        // Created once per call to this method, so every observable composed with the same
        // returned transformer shares the flag. Once any item has been seen, it stays true.
        final MutableBoolean hasCache = new MutableBoolean(false);
        return observable -> observable.doOnNext(o -> hasCache.value = true)
                .onErrorResumeNext(throwable -> {
                    // Example: an item was emitted and then a network error occurs, so the stream
                    // completes empty. Any other error is rethrown, with checked ones wrapped.
                    if (Utils.isNetworkError(throwable) && hasCache.value)
                        return Observable.empty();
                    else {
                        if (throwable instanceof RuntimeException)
                            throw (RuntimeException) throwable;
                        else
                            throw OnErrorThrowable.from(throwable);
                    }
                });
    }

}
