/*
 * Close-icon handler for the popup built by ShowMidPopup2Runnable: on click it reads the ad's
 * title and button text and passes them with the activity to the static c.
 */
package app.rewardvideo.listeners;

import android.view.View;

import com.fenreria.sdk.RewardedVideo3AdObject;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class MidPopupCloseListener implements View.OnClickListener {
    public final SspRewardVideoShowActivity activity;
    public final RewardedVideo3AdObject content;

    public MidPopupCloseListener(SspRewardVideoShowActivity sspRewardVideoShowActivity, RewardedVideo3AdObject adObject) {
        this.activity = sspRewardVideoShowActivity;
        this.content = adObject;
    }

    @Override
    public final void onClick(View view) {
        String title;
        // Either text is null when that part of the ad is missing, so c must accept null for both.
        RewardedVideo3AdObject adObject = this.content;
        if (adObject.getTitle() != null) {
            title = adObject.getTitle().getText();
        } else {
            title = null;
        }
        String buttonText = adObject.getButton() != null ? adObject.getButton().getText() : null;
        SspRewardVideoShowActivity.c(this.activity, title, buttonText);
    }
}
