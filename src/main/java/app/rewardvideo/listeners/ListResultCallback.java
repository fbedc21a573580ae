/*
 * Receives the label list for the reward activity: a successful result replaces the activity's U
 * array, which ChoiceClickListener later indexes by the chosen position.
 */
package app.rewardvideo.listeners;

import com.fenreria.sdk.ResultCallback;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class ListResultCallback implements ResultCallback<LabelEntry[]> {
    public final SspRewardVideoShowActivity activity;

    public ListResultCallback(SspRewardVideoShowActivity sspRewardVideoShowActivity) {
        this.activity = sspRewardVideoShowActivity;
    }

    @Override
    public final void onError(int code, String message, String log) {
    }

    @Override
    public final void onSuccess(LabelEntry[] labelEntryArr) {
        LabelEntry[] labels = labelEntryArr;
        this.activity.U = labels;
    }
}
