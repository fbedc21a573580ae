package com.fenreria.sdk;

/**
 * Declares no methods. ApiResponseHandler casts it to JsonResponseParser to parse.
 */
public interface ResponseConverter<T> {
}
