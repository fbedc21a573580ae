package app.rewardvideo.listeners;

import android.content.DialogInterface;

import com.fenreria.sdk.b2_2;
import com.fenreria.sdk.q1_2;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.fenreria.sdk.y0_2;

/**
 * Sends one report built from the chosen option: the label identifier from U and the matching
 * string in choices.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final SspRewardVideoShowActivity activity;
    public final String[] choices;

    public ChoiceClickListener(SspRewardVideoShowActivity sspRewardVideoShowActivity, String[] strArr) {
        this.activity = sspRewardVideoShowActivity;
        this.choices = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SspRewardVideoShowActivity sspRewardVideoShowActivity = this.activity;
        // which indexes both U and choices, so both must have at least which+1 entries, and U must
        // already be set.
        b2_2.a(new q1_2[]{new y0_2(sspRewardVideoShowActivity.x, sspRewardVideoShowActivity.C.e(), sspRewardVideoShowActivity.C.g(), sspRewardVideoShowActivity.U[which].getIdentifier(), this.choices[which])});
    }
}
