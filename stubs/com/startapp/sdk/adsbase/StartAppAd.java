// Stand-in for the StartApp ad SDK's interstitial StartAppAd (com.startapp is not served here):
// loads fail with no fill, so there is never an ad to show.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
        super(context);
    }

    public void loadAd(AdPreferences preferences, AdEventListener listener) {
        failLoad(listener);
    }

    /** Shows nothing: no ad was loaded. */
    public boolean showAd() {
        return false;
    }
}
