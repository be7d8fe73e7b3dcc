/*
 * Forwards each uncaught exception to the wrapped handler, first wrapping the throwable in a new
 * ExceptionWrapper along with the same thread.
 */
package nz.qualario.util;

class UncaughtExceptionHandlerWrapper implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler mWrapped;

    public UncaughtExceptionHandlerWrapper(Thread.UncaughtExceptionHandler wrapped) {
        mWrapped = wrapped;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        mWrapped.uncaughtException(thread, new ExceptionWrapper(ex));
    }
}
