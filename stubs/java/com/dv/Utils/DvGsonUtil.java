// Stand-in for the Dv utilities' Gson helper (not served by any registry): one shared Gson instance.
package com.dv.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DvGsonUtil {
    private static DvGsonUtil instance;
    private final Gson gson = new Gson();

    private DvGsonUtil() {
    }

    public static synchronized DvGsonUtil getInstance() {
        if (instance == null) {
            instance = new DvGsonUtil();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public <T> T getEntity(Class<T> clazz, String json) {
        return gson.fromJson(json, clazz);
    }

    public <T> T getList(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    public String toString(Object object) {
        return gson.toJson(object);
    }
}
