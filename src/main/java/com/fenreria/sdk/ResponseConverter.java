package com.fenreria.sdk;

import com.google.gson.JsonElement;

/**
 * Reads a response's JSON tree into T.
 */
public interface ResponseConverter<T> {
    T parse(JsonElement json);
}
