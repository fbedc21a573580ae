package app.rewardvideo.listeners;

import android.view.View;

import com.fenreria.sdk.o1_2;
import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

/**
 * Close handler for the type-12 popup; passes the ad's title and button text to the activity's
 * static c().
 */
public final class PopupCloseListener implements View.OnClickListener {
    public final SspRewardVideoShowActivity activity;
    public final o1_2 content;

    public PopupCloseListener(SspRewardVideoShowActivity sspRewardVideoShowActivity, o1_2 adObject) {
        this.activity = sspRewardVideoShowActivity;
        this.content = adObject;
    }

    @Override
    public final void onClick(View view) {
        String title;
        o1_2 adObject = this.content;
        // Either value is null when the ad has no such element, and c() receives that null.
        if (adObject.h() != null) {
            title = adObject.h().a();
        } else {
            title = null;
        }
        String buttonText = adObject.f() != null ? adObject.f().a() : null;
        SspRewardVideoShowActivity.c(this.activity, title, buttonText);
    }
}
