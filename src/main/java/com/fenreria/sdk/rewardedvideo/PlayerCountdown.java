package com.fenreria.sdk.rewardedvideo;

import android.os.CountDownTimer;

/** Written from its users (the players' completion listeners): a player's countdown, cancelled when the video ends. */
public final class PlayerCountdown {
    public final CountDownTimer timer;

    public PlayerCountdown(CountDownTimer timer) {
        this.timer = timer;
    }
}
