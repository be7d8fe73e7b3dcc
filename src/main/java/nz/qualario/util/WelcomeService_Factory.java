/*
 * Dagger factory that builds a WelcomeService from the Context its provider supplies. The static
 * methods give the same construction without a factory instance.
 */
package nz.qualario.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeService_Factory implements Factory<WelcomeService> {
    private final Provider<Context> contextProvider;

    public WelcomeService_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public WelcomeService get() {
      // The provider is queried on every call, and each call returns a new WelcomeService.
      return new WelcomeService(contextProvider.get());
    }

    public static WelcomeService_Factory create(Provider<Context> contextProvider) {
        return new WelcomeService_Factory(contextProvider);
    }

    /** Proxies {@link WelcomeService#WelcomeService}. */
    public static WelcomeService newWelcomeService(Context context) {
      return new WelcomeService(context);
    }
}
