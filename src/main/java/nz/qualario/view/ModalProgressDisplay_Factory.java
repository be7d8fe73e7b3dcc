/*
 * Dagger factory that builds a ModalProgressDisplay from the Context its provider supplies. The
 * static methods build the same object without keeping a provider.
 */
package nz.qualario.view;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModalProgressDisplay_Factory implements Factory<ModalProgressDisplay> {
    private final Provider<Context> contextProvider;

    public ModalProgressDisplay_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ModalProgressDisplay get() {
      // Each call makes a separate ModalProgressDisplay with its own dialog state, so instances do
      // not share visibility.
      return new ModalProgressDisplay(contextProvider.get());
    }

    public static ModalProgressDisplay_Factory create(Provider<Context> contextProvider) {
        return new ModalProgressDisplay_Factory(contextProvider);
    }

    /** Proxies {@link ModalProgressDisplay#ModalProgressDisplay}. */
    public static ModalProgressDisplay newModalProgressDisplay(Context context) {
      return new ModalProgressDisplay(context);
    }
}
