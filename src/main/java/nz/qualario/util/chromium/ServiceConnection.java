/*
 * Adapts Custom Tabs service events to a ServiceConnectionCallback. A connect passes the
 * CustomTabsClient on, and a disconnect is relayed without arguments. Both events are dropped
 * silently once the callback has been collected.
 */
package nz.qualario.util.chromium;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * Holds its callback weakly, so the callback can be garbage collected even if there is an
 * ongoing connection.
 */
public class ServiceConnection extends CustomTabsServiceConnection {

    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // The referent is read once into a local, so the null check and the call act on the same
        // object even if collection happens in between.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) {
            connectionCallback.onServiceConnected(client);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The same single read applies here; a collected callback simply misses the disconnect.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) {
            connectionCallback.onServiceDisconnected();
        }
    }
}
