/*
 * Callback that receives values of type T and a completion signal.
 */
package com.fenreria.sdk;

public interface Callback<T> {
    void onResult(T t);

    void onComplete();
}
