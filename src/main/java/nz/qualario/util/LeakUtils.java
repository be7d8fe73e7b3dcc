/*
 * Gets a LeakCanary RefWatcher that the application context exposes as a named system service.
 * matchesService tests a name against that service key.
 */
package nz.qualario.util;

import android.content.Context;

import com.squareup.leakcanary.RefWatcher;

public class LeakUtils {

    private static final String LEAK_SERVICE = "nz.qualario.leak";

    public static RefWatcher obtain(Context context) {
        return (RefWatcher) context.getApplicationContext().getSystemService(LEAK_SERVICE);
    }

    public static boolean matchesService(String name) {
        return LEAK_SERVICE.equals(name);
    }

    private LeakUtils() {
        throw new AssertionError("No instances.");
    }
}
