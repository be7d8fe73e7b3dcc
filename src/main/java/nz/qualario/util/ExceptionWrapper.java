/*
 * Wraps a Throwable so that crash reports keep its stack trace but see its messages only after
 * CrashLogUtils.sanitizeMessage. Most calls pass straight to the wrapped throwable. getCause wraps
 * each cause in turn, so the whole chain is sanitized as it is walked.
 */
package nz.qualario.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/** Used to sanitize {@link Throwable}s for use in crash reporting. */
class ExceptionWrapper extends Throwable {
    private final Throwable mWrapped;

    public ExceptionWrapper(Throwable t) {
        mWrapped = t;
    }

    @Override
    public StackTraceElement[] getStackTrace() {
        return mWrapped.getStackTrace();
    }

    @Override
    public String getMessage() {
        return CrashLogUtils.sanitizeMessage(mWrapped.getMessage());
    }

    @Override
    public String getLocalizedMessage() {
        // Prefixes the wrapped throwable's class name. For example, an IOException gives
        // "java.io.IOException " followed by the sanitized message.
        return mWrapped.getClass().getName() + " " + CrashLogUtils.sanitizeMessage(mWrapped.getMessage());
    }

    @Override
    public Throwable getCause() {
        // Builds a new wrapper on each call, and a null cause ends the chain rather than being
        // wrapped.
        if (mWrapped.getCause() == null)
            return null;
        else
            return new ExceptionWrapper(mWrapped.getCause());
    }

    @Override
    public String toString() {
        return CrashLogUtils.sanitizeMessage(mWrapped.toString());
    }

    @Override
    public Throwable fillInStackTrace() {
        // Called from the Throwable constructor before mWrapped is assigned.
        if (mWrapped != null)
            mWrapped.fillInStackTrace();
        return this;
    }

    @Override
    public void setStackTrace(StackTraceElement[] stackTrace) {
        mWrapped.setStackTrace(stackTrace);
    }

    @Override
    public Throwable initCause(Throwable cause) {
        // Sets the cause on the wrapped throwable, so a later getCause returns it wrapped.
        mWrapped.initCause(cause);
        return this;
    }

    @Override
    public void printStackTrace() {
        if (mWrapped != null)
            mWrapped.printStackTrace();
    }

    @Override
    public void printStackTrace(PrintStream s) {
        if (mWrapped != null)
            mWrapped.printStackTrace(s);
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        if (mWrapped != null)
            mWrapped.printStackTrace(s);
    }
}
