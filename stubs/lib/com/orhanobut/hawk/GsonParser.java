// Stand-in for Hawk's 1.x API (no registry serves it): turns the stored JSON back into values with Gson.
package com.orhanobut.hawk;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonParser {

    private final Gson gson;

    public GsonParser(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
