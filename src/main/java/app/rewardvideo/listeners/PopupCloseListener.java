/*
 * Close-icon handler for the popup built by ShowMidPopup3Runnable; it mirrors
 * MidPopupCloseListener but reads the title and button text from a RewardedVideo4AdObject before
 * calling the activity's static c.
 */
package app.rewardvideo.listeners;

import android.view.View;

import com.fenreria.sdk.RewardedVideo4AdObject;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class PopupCloseListener implements View.OnClickListener {
    public final SspRewardVideoShowActivity activity;
    public final RewardedVideo4AdObject content;

    public PopupCloseListener(SspRewardVideoShowActivity sspRewardVideoShowActivity, RewardedVideo4AdObject adObject) {
        this.activity = sspRewardVideoShowActivity;
        this.content = adObject;
    }

    @Override
    public final void onClick(View view) {
        String title;
        // An absent title or button yields null for that text instead of throwing, so c receives
        // null in those cases.
        RewardedVideo4AdObject adObject = this.content;
        if (adObject.getTitle() != null) {
            title = adObject.getTitle().getText();
        } else {
            title = null;
        }
        String buttonText = adObject.getButton() != null ? adObject.getButton().getText() : null;
        SspRewardVideoShowActivity.c(this.activity, title, buttonText);
    }
}
