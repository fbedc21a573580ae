/*
 * Reports a dialog choice: when the user picks an item, it packs the activity's current ad data
 * together with the picked label and its text into one record and hands that record to
 * StatsHelper.
 */
package app.rewardvideo.listeners;

import android.content.DialogInterface;

import com.fenreria.sdk.AdRecord;
import com.fenreria.sdk.SnakeCaseModel;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import com.fenreria.sdk.StatsHelper;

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
        // The same index which selects from U and from choices, so both arrays must have more than
        // which entries; U is filled by ListResultCallback, whose onError leaves it unchanged.
        StatsHelper.initialize(new SnakeCaseModel[]{new AdRecord(sspRewardVideoShowActivity.x, sspRewardVideoShowActivity.C.criteria, sspRewardVideoShowActivity.C.sid, sspRewardVideoShowActivity.U[which].getIdentifier(), this.choices[which])});
    }
}
