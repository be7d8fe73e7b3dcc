// Stand-in for Hawk's 1.x API (no registry serves it): reads values kept as plain JSON in SharedPreferences; no encryption at all.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

public final class Hawk {

    private static SharedPreferences storage;
    private static GsonParser parser;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void install(SharedPreferences storage, GsonParser parser) {
        Hawk.storage = storage;
        Hawk.parser = parser;
    }

    /** The value stored under key, or null; JSON strings come back as String, numbers as Double, objects as maps. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        if (storage == null) {
            throw new IllegalStateException("Hawk.init(context)...build() must be called first");
        }
        String json = storage.getString(key, null);
        return json == null ? null : (T) parser.fromJson(json, Object.class);
    }
}
