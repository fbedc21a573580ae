/*
 * Callback returning either a result or an error code, status and message.
 */
package com.fenreria.sdk;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(int code, String status, String message);
}
