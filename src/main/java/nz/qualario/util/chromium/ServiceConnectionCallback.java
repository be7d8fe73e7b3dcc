package nz.qualario.util.chromium;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Receives Custom Tabs service events through ServiceConnection, which holds it only weakly.
 */
public interface ServiceConnectionCallback {

    /**
     * Called when the service is connected.
     * @param client a CustomTabsClient
     */
    void onServiceConnected(CustomTabsClient client);

    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
