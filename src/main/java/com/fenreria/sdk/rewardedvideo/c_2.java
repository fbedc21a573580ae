package com.fenreria.sdk.rewardedvideo;

/** Written from its user (app.rewardvideo.listeners.ProgressUpdater): the interstitial player it runs for. */
public final class c_2 {
    public final InterstitialShowActivity a;

    public c_2(InterstitialShowActivity activity) {
        this.a = activity;
    }
}
