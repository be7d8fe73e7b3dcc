package nz.qualario.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns connectivity broadcasts into networkAvailable/networkUnavailable calls on its listeners.
 * Both broadcast actions flag a lost network with EXTRA_NO_CONNECTIVITY; a missing flag means a
 * network is there.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private final List<NetworkStateReceiverListener> mListeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean unavailable = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        for (NetworkStateReceiverListener listener : mListeners) {
            if (unavailable) {
                listener.networkUnavailable();
            } else {
                listener.networkAvailable();
            }
        }
    }

    public void addListener(NetworkStateReceiverListener listener) {
        mListeners.add(listener);
    }

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }
}
