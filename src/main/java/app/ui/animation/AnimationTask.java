/*
 * Runs one of two UI jobs, chosen by the constructor that built the task. The View constructor
 * (mode 0) plays a 500 ms scale animation on the view, growing it to 1.5 times its size around its
 * centre. The TargetManager constructor (mode 1) releases one render target together with its
 * items. Both jobs use the duration field, which in mode 1 carries the target id rather than a
 * time.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.ScaleAnimation;

import analytics.session.CommonUtils;

import checks.NullChecks;

import java.util.Iterator;

import local.TargetHolder;
import local.TargetManager;

import model.Item;

public final class AnimationTask implements Runnable {
    public final int mode;
    /**
     * In mode 1 this holds the id of the target to release, and it is the key used in
     * targetManager.targets and targetManager.index.
     */
    public final int duration;
    public final Object target;

    public AnimationTask(TargetManager targetManager, int value) {
        this.mode = 1;
        this.target = targetManager;
        this.duration = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int duration = this.duration;
        Object target = this.target;
        // Only mode 0 is matched here, so every other mode takes the release branch, and target
        // must then be a TargetManager.
        switch (mode) {
            case 0:
                View view = (View) target;
                NullChecks.checkParameterNotNull(view, "$view");
                // Both axes scale from 1.0 to 1.5. Pivot type 1 is Animation.RELATIVE_TO_SELF, so
                // 0.5f on each axis pivots on the view's centre.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setInterpolator(new ScaleInterpolator());
                scaleAnimation.setDuration(duration);
                scaleAnimation.setAnimationListener(new ScaleAnimationListener(view));
                view.startAnimation(scaleAnimation);
                return;
            default:
                // Releases the target with the given id and detaches its items
                TargetManager targetManager = (TargetManager) target;
                TargetHolder targetHolder = (TargetHolder) targetManager.targets.get(duration);
                boolean exists = true;
                if (targetHolder == null) {
                    exists = false;
                }
                // The existence check runs before any item is detached or the holder is released.
                CommonUtils.checkState(exists, "Tried to release nonexistent target: %s", duration);
                Iterator it = targetManager.index.getItems(duration).iterator();
                while (it.hasNext()) {
                    targetManager.host.getRenderer().detach((Item) it.next());
                }
                // The holder is released only after all its items are detached. Both lookups then
                // drop it: targets by id, and keyToTarget by the holder's own key.
                targetManager.host.getRenderer().release(targetHolder);
                targetManager.targets.remove(duration);
                targetManager.keyToTarget.remove(targetHolder.key);
                return;
        }
    }

    public AnimationTask(View view) {
        this.mode = 0;
        this.duration = 500;
        this.target = view;
    }
}
