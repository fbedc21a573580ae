// Stand-in for the StartApp ad SDK's interstitial StartAppAd (com.startapp is not served here):
// loads fail with no fill, so there is never an ad to show.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
        super(context);
    }

    public void loadAd(AdPreferences preferences, AdEventListener listener) {
        failLoad(listener);
    }

    /** Shows nothing: no ad was loaded, so the listener hears that none was displayed. */
    public boolean showAd(AdDisplayListener listener) {
        if (listener != null) {
            listener.adNotDisplayed(this);
        }
        return false;
    }
}
