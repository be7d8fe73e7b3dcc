/*
 * Keeps the most recent NavigationEvent seen on an Otto bus and replays it, through the producer
 * method, to subscribers that register later, until a NavigationCompleted event clears it. The
 * constructor registers the service, so it listens as soon as it exists; close() detaches it.
 */
package nz.qualario.ui;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import nz.qualario.event.NavigationCompleted;
import nz.qualario.event.NavigationEvent;

public class NavigationService {
    private final Bus mBus;
    private NavigationEvent mCachedNavigationEvent;

    public NavigationService(Bus bus) {
        mBus = bus;
        mBus.register(this);
    }

    public void close() {
        try {
            mBus.unregister(this);
        } catch (IllegalArgumentException e) {
            // ignored: unregister fails when this service is not registered
        }
    }

    @Subscribe
    public void handle(NavigationCompleted event) {
        mCachedNavigationEvent = null;
    }

    @Subscribe
    public void handle(NavigationEvent event) {
        mCachedNavigationEvent = event;
    }

    @Produce
    public NavigationEvent produceCachedNavigation() {
        return mCachedNavigationEvent;
    }
}
