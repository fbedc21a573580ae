package com.fenreria.sdk;

/**
 * A response of the SDK's API that could not be read into the expected type.
 */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
