package app.rewardvideo.listeners;

import android.view.View;

import com.fenreria.sdk.l1_2;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

/**
 * Close handler for the type-11 popup; passes the ad's title and button text to the activity's
 * static c().
 */
public final class MidPopupCloseListener implements View.OnClickListener {
    public final SspRewardVideoShowActivity activity;
    public final l1_2 content;

    public MidPopupCloseListener(SspRewardVideoShowActivity sspRewardVideoShowActivity, l1_2 adObject) {
        this.activity = sspRewardVideoShowActivity;
        this.content = adObject;
    }

    @Override
    public final void onClick(View view) {
        String title;
        l1_2 adObject = this.content;
        // Either value becomes null when the ad lacks that element, and c() receives the null.
        if (adObject.h() != null) {
            title = adObject.h().a();
        } else {
            title = null;
        }
        String buttonText = adObject.f() != null ? adObject.f().a() : null;
        SspRewardVideoShowActivity.c(this.activity, title, buttonText);
    }
}
