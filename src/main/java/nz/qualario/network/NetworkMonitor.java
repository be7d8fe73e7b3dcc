/*
 * Tracks connectivity for the whole app and posts a NetworkStateChangedEvent on the Otto Bus.
 * Constructing NetworkMonitor registers an ActivityLifecycleCallbacks object on the Application.
 * That object takes an initial reading and registers a NetworkStateReceiver for both the system
 * connectivity action and a private action. It then registers a ConnectivityManager callback that
 * turns network gain and loss into broadcasts of the private action. Activity resumes and the
 * receiver's listener calls all write one shared flag, mIsAvailable, and each of these posts the
 * flag.
 */
package nz.qualario.network;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Bundle;

import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.qualario.event.NetworkStateChangedEvent;

/**
 * Class responsible for tracking network connectivity, and broadcasting changes to the
 * {@link NetworkStateChangedEvent}.
 */
@Singleton
public class NetworkMonitor {
    /**
     * Private broadcast action sent by the network callback below; every such intent carries
     * EXTRA_NO_CONNECTIVITY.
     */
    public static final String CONNECTIVITY_ACTION_LOLLIPOP =
            "nz.qualario.CONNECTIVITY_ACTION_LOLLIPOP";

    @Inject
    public NetworkMonitor(Application application, Bus bus) {
        // The Application, not this object, holds the callbacks, so each NetworkMonitor
        // constructed adds another set that posts its own events.
        application.registerActivityLifecycleCallbacks(
                new ActivityLifecycleCallbacks(application, bus));
    }

    /**
     * Uses a default NetworkRequest and rebroadcasts onAvailable as EXTRA_NO_CONNECTIVITY false
     * and onLost as true, sending through the captured context.
     */
    private static void registerConnectivityActionLollipop(final Context context) {
        NetworkRequest req = new NetworkRequest.Builder().build();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        cm.registerNetworkCallback(req, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Intent intent = new Intent(CONNECTIVITY_ACTION_LOLLIPOP);
                intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                context.sendBroadcast(intent);
            }

            @Override
            public void onLost(Network network) {
                Intent intent = new Intent(CONNECTIVITY_ACTION_LOLLIPOP);
                intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * Determines whether there's an active network connection.
     *
     * @param context the context used to look up the connectivity service.
     * @return true if there's an active network connection, false otherwise.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network; that case counts as
        // unavailable, as does a network that exists but is not connected.
        return activeNetworkInfo != null &&
                activeNetworkInfo.isConnected();
    }

    /**
     * Implementation of {@link Application.ActivityLifecycleCallbacks} responsible for tracking
     * network availability and posting {@link NetworkStateChangedEvent}s.
     */
    private static class ActivityLifecycleCallbacks
            implements Application.ActivityLifecycleCallbacks,
            NetworkStateReceiver.NetworkStateReceiverListener {
        private Bus mBus;
        /**
         * Last known state, written by the resume hook and both listener methods and read only
         * when posting.
         */
        private boolean mIsAvailable;
        private NetworkStateReceiver mNetworkStateReceiver;

        public ActivityLifecycleCallbacks(Context context, Bus bus) {
            mBus = bus;
            // Nothing is posted for this first reading until a resume or a broadcast arrives.
            mIsAvailable = isNetworkAvailable(context);
            mNetworkStateReceiver = new NetworkStateReceiver();
            mNetworkStateReceiver.addListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(CONNECTIVITY_ACTION_LOLLIPOP);
            context.registerReceiver(mNetworkStateReceiver, new IntentFilter(filter));

            // Runs after registerReceiver so the receiver is already listening when the callback
            // sends its first broadcast.
            registerConnectivityActionLollipop(context);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {
            // Re-reads the state rather than trusting the flag, and posts it on every resume even
            // if it has not changed.
            mIsAvailable = isNetworkAvailable(activity);
            onNetworkStateChanged();
        }

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}

        @Override
        public void networkAvailable() {
            mIsAvailable = true;
            onNetworkStateChanged();
        }

        @Override
        public void networkUnavailable() {
            mIsAvailable = false;
            onNetworkStateChanged();
        }

        private void onNetworkStateChanged() {
            // A new event is posted on every call, even when the value equals the one last posted.
            mBus.post(new NetworkStateChangedEvent(mIsAvailable));
        }
    }
}
