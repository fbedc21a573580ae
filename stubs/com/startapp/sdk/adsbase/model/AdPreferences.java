// Stand-in for the StartApp ad SDK's AdPreferences (com.startapp is not served here). With no ad
// network to ask, the settings change nothing.
package com.startapp.sdk.adsbase.model;

public class AdPreferences {
    public AdPreferences setTestMode(boolean testMode) {
        return this;
    }
}
