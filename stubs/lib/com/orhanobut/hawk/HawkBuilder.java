// Stand-in for Hawk's 1.x API (no registry serves it): sets up Hawk's store (SharedPreferences "HAWK"); password and encryption are ignored.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class HawkBuilder {

    /**
     * Only HIGHEST exists in this stub, while Hawk 1.x's EncryptionMethod also offers
     * NO_ENCRYPTION and MEDIUM.
     */
    public enum EncryptionMethod { HIGHEST }

    private final Context context;
    private SharedPreferences storage;
    private GsonParser parser;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SharedPreferences newSharedPrefStorage(Context context) {
        return context.getSharedPreferences("HAWK", Context.MODE_PRIVATE);
    }

    public HawkBuilder setPassword(String password) {
        return this;
    }

    public HawkBuilder setStorage(SharedPreferences storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setParser(GsonParser parser) {
        this.parser = parser;
        return this;
    }

    public void build() {
        Hawk.install(storage != null ? storage : newSharedPrefStorage(context),
                parser != null ? parser : new GsonParser(new Gson()));
    }
}
