package com.fenreria.sdk.rewardedvideo;

/** Written from its user (app.rewardvideo.listeners.ProgressUpdater): the interstitial player it runs for. */
public final class InterstitialPlayerRef {
    public final InterstitialShowActivity activity;

    public InterstitialPlayerRef(InterstitialShowActivity activity) {
        this.activity = activity;
    }
}
