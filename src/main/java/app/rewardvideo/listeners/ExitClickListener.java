/*
 * Ends the ad screen on click with the same steps as CloseAnimationClickListener: cancel and clear
 * M and N when set, dismiss and clear J, then finish the activity.
 */
package app.rewardvideo.listeners;

import android.animation.Animator;
import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final SspRewardVideoShowActivity activity;

    public ExitClickListener(SspRewardVideoShowActivity sspRewardVideoShowActivity) {
        this.activity = sspRewardVideoShowActivity;
    }

    @Override
    public final void onClick(View view) {
        SspRewardVideoShowActivity sspRewardVideoShowActivity = this.activity;
        // Cancelling before clearing stops the animation itself, not just the reference to it.
        Animator animator = sspRewardVideoShowActivity.M;
        if (animator != null) {
            animator.cancel();
            sspRewardVideoShowActivity.M = null;
        }
        Animator animator2 = sspRewardVideoShowActivity.N;
        if (animator2 != null) {
            animator2.cancel();
            sspRewardVideoShowActivity.N = null;
        }
        // J must be non-null on entry; unlike M and N it is not checked before use.
        sspRewardVideoShowActivity.J.dismiss();
        sspRewardVideoShowActivity.J = null;
        sspRewardVideoShowActivity.finish();
    }
}
