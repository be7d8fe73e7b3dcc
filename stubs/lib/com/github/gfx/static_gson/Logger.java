// Stand-in for static-gson's runtime (no registry serves it): hands recovered parse errors to a delegate.
package com.github.gfx.static_gson;

public final class Logger {

    public interface Delegate {
        void log(Exception e);
    }

    private static volatile Delegate delegate;

    private Logger() {
    }

    public static void setDelegate(Delegate delegate) {
        Logger.delegate = delegate;
    }

    public static void log(Exception e) {
        Delegate d = delegate;
        if (d != null) {
            d.log(e);
        }
    }
}
