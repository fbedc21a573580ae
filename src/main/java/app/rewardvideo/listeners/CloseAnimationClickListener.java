package app.rewardvideo.listeners;

import android.animation.Animator;
import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

/**
 * Closes the ad screen on click: it stops the activity's two animators when they are set,
 * dismisses J and finishes the activity.
 */
public final class CloseAnimationClickListener implements View.OnClickListener {
    public final SspRewardVideoShowActivity activity;

    public CloseAnimationClickListener(SspRewardVideoShowActivity sspRewardVideoShowActivity) {
        this.activity = sspRewardVideoShowActivity;
    }

    @Override
    public final void onClick(View view) {
        SspRewardVideoShowActivity sspRewardVideoShowActivity = this.activity;
        // Each animator is cancelled and cleared only when set, so an animation that never started
        // is simply skipped.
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
        // J is dereferenced without a check, so it must be non-null here; it is cleared after
        // dismissal and before finish().
        sspRewardVideoShowActivity.J.dismiss();
        sspRewardVideoShowActivity.J = null;
        sspRewardVideoShowActivity.finish();
    }
}
