package com.fenreria.sdk.rewardedvideo;

/** Written from its users (the reward player's popup and progress runnables): the player they run for. */
public final class RewardPlayerRef {
    public final SspRewardVideoShowActivity activity;

    public RewardPlayerRef(SspRewardVideoShowActivity activity) {
        this.activity = activity;
    }
}
