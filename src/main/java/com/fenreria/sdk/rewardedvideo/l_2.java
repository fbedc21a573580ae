package com.fenreria.sdk.rewardedvideo;

import android.os.CountDownTimer;

/** Written from its users (the players' completion listeners): a player's countdown, cancelled when the video ends. */
public final class l_2 {
    public final CountDownTimer a;

    public l_2(CountDownTimer timer) {
        this.a = timer;
    }
}
