package com.fenreria.sdk.rewardedvideo;

/** Written from its users (the reward player's popup and progress runnables): the player they run for. */
public final class h_2 {
    public final SspRewardVideoShowActivity a;

    public h_2(SspRewardVideoShowActivity activity) {
        this.a = activity;
    }
}
