/*
 * ResponseConverter that turns a JSON tree into the given class with one shared Gson instance. It
 * first descends through an optional chain of object keys. A null result or any exception during
 * parsing is reported as an ApiException.
 */
package com.fenreria.sdk;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;

public final class JsonResponseParser<T> implements ResponseConverter<T> {
    /**
     * Built once in the static block and shared by every instance and every parsed type.
     */
    public static final Gson GSON;

    static {
        GsonBuilder builder = new GsonBuilder();
        // Field names map to snake_case (appVer becomes app_ver) unless a SerializedName
        // annotation overrides them, and AdJsonAdapter handles AdInfo and all its subclasses.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        AdJsonAdapter adapter = new AdJsonAdapter();
        builder.registerTypeHierarchyAdapter(AdInfo.class, adapter);
        GSON = builder.create();
    }

    public final Class<T> type;
    public final String[] keys;

    /**
     * <p>
     * Constructs JsonResponseParser.
     * </p>
     */
    public JsonResponseParser(Class<T> jsonType, String... jsonKeys) {
        this.type = jsonType;
        this.keys = jsonKeys;
    }

    @Override
    public final T parse(JsonElement json) {
        JsonElement content = json;
        String[] keys = this.keys;
        // Keys are followed in order; for example, keys ("data", "ad") select json.data.ad. A
        // missing middle key throws on the next step, and a missing last key leaves null content,
        // which Gson maps to a null result.
        if (keys != null && keys.length > 0) {
            JsonElement root = json;
            for (String key : keys) {
                root = root.getAsJsonObject().get(key);
            }
            content = root;
        }
        try {
            final Object response = GSON.fromJson(content, this.type);
            if (response != null) {
                return (T) response;
            } else {
                // A null result produces a message with the whole input tree pretty-printed, not
                // only the selected part.
                StringBuilder sb = new StringBuilder();
                sb.append("json parse error: \n");
                GsonBuilder jsonBuilder = new GsonBuilder();
                jsonBuilder.setPrettyPrinting();
                Gson prettyGson = jsonBuilder.create();
                StringWriter res = new StringWriter();
                try {
                    prettyGson.toJson(json, prettyGson.newJsonWriter(res));
                } catch (IOException e2) {
                    throw new JsonIOException(e2);
                }
                sb.append(res.toString());
                String errorMsg = sb.toString();
                throw new ApiException(errorMsg);
            }
        } catch (Exception e) {
            // Failures from key lookups, Gson or the cast are rethrown as ApiException carrying
            // only the original message.
            throw new ApiException(e.getMessage());
        }
    }
}
