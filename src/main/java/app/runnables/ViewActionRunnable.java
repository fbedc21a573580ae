/*
 * Runs one of three small view-related actions chosen by kind, with target and value as operands.
 * Kind 0 reports a font-load failure code to a callback, kind 1 plays a scale pulse on a view for
 * value milliseconds, and any other kind passes value and the side sheet's held view to its t
 * method.
 */
package app.runnables;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import animations.PulseEndListener;
import animations.PulseInterpolator;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The parameter order (value, kind, target) differs from the field order, so callers must pass
     * value first.
     */
    public ViewActionRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((FontLoader.Callback) this.target).onFailed(this.value);
                return;
            case 1:
                View view = (View) this.target;
                // Scales from 1.0 to 1.5 on both axes around the view's center (type 1 is
                // RELATIVE_TO_SELF, with pivots at 0.5).
                Animation animation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.5f, 1, 0.5f);
                animation.setInterpolator(new PulseInterpolator());
                animation.setDuration(this.value);
                animation.setAnimationListener(new PulseEndListener(view));
                view.startAnimation(animation);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view2 = (View) sideSheetBehavior.o.get();
                // If the behavior no longer holds a view, nothing happens.
                if (view2 != null) {
                    sideSheetBehavior.t(view2, this.value, false);
                    return;
                }
                return;
        }
    }

    /**
     * A shortcut for the pulse action, which runs for 500 ms.
     */
    public ViewActionRunnable(View view) {
        this.kind = 1;
        this.value = 500;
        this.target = view;
    }
}
