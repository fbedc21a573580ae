package com.fenreria.sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads values out of Gson trees.
 */
public final class JsonUtil {
    /**
     * The string under key, or null when the object is null or the key is absent or JSON null.
     */
    public static String getString(JsonObject object, String key) {
        if (object == null) return null;
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
