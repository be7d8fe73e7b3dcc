package nz.qualario.util.chromium;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a URL in a Custom Tab when a browser that supports them is installed.
 */
public class CustomTabActivityHelper {

    /**
     * Opens the URL in a Custom Tab, or hands it to the fallback when no browser supports Custom
     * Tabs. A null fallback then does nothing.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
            CustomTabFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);

        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * Opens the URI some other way when Custom Tabs can't be used.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
