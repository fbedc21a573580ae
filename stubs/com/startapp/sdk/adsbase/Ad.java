// Stand-in for the StartApp (start.io) ad SDK's Ad (com.startapp is not served here). No ad
// network is reachable: every load ends in onFailedToReceiveAd on the main thread, with an error
// message, after the call returns.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public abstract class Ad {
    private String errorMessage;

    protected Ad(Context context) {
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Reports "no fill" to the listener, as a load that found no ad. */
    protected final void failLoad(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                errorMessage = "No fill: no ad network is reachable";
                if (listener != null) {
                    listener.onFailedToReceiveAd(Ad.this);
                }
            }
        });
    }
}
