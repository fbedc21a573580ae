package com.fenreria.sdk;

import loading.LoadCallback;

/**
 * Takes a LoadCallback and is told once loading has finished.
 */
public interface LoadStateListener {

    void setCallback(LoadCallback callback);

    void onFinish();
}
