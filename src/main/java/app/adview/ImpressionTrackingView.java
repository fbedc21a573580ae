/*
 * Measures how long this FrameLayout stays on screen and reports impression start, impression and
 * end through overridable hooks. Draw and global-layout listeners, plus window focus and
 * visibility changes, each test isImpressionVisible: when visible, startImpression stamps the
 * start time once and updateVisibleRatio keeps the largest visible height fraction; when not,
 * checkImpressionEnd reports and resets the state. impressionStartTime doubles as the active flag,
 * UNSET meaning no impression is running. Only durations from 50 ms to 1,000,000 ms reach
 * onImpression or onImpressionEnd; others are just logged.
 */
package app.adview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class ImpressionTrackingView extends FrameLayout {
    public static final int UNSET = 0;
    /**
     * Wall-clock milliseconds when the current impression began; UNSET (0) while none is active.
     */
    public long impressionStartTime;
    /**
     * Prevents adding the global-layout listener twice; the draw listener is added on every attach
     * without such a check.
     */
    public boolean listenerRegistered;
    /**
     * Largest fraction of the view's height seen during the current impression, kept between 0 and
     * 1.
     */
    public float visibleRatio;

    public final ViewTreeObserver.OnDrawListener drawListener;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ImpressionTrackingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        impressionStartTime = UNSET;
        listenerRegistered = false;
        drawListener = new ViewTreeObserver.OnDrawListener() {
            public final void onDraw() {
                if (isImpressionVisible()) {
                    startImpression();
                    updateVisibleRatio();
                    checkImpression();
                } else {
                    checkImpression();
                    checkImpressionEnd();
                }
            }
        };
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                boolean visible = isImpressionVisible();

                if (visible && impressionStartTime == UNSET ||
                        !visible && impressionStartTime > UNSET) {
                    int ignored = UNSET;
                }

                if (visible) {
                    startImpression();
                    updateVisibleRatio();
                    checkImpression();
                } else {
                    checkImpression();
                    checkImpressionEnd();
                }
            }
        };
    }

    /**
     * Walks up through View parents to the view whose parent is null; returns null as soon as a
     * parent is not a View, which is how an attached window's root is reached.
     */
    public static View findRootView(View view) {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return view;
        }
        if (parent instanceof View) {
            return findRootView((View) parent);
        }
        return null;
    }

    /**
     * Recurses upward, returning false at the first View parent that is not VISIBLE and true once
     * the chain ends in null or a non-View parent.
     */
    public static boolean isAncestorChainVisible(View view) {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return true;
        }
        if (parent instanceof View) {
            View parentView = (View) parent;
            if (parentView.getVisibility() != VISIBLE) {
                return false;
            }
            return isAncestorChainVisible(parentView);
        }
        return true;
    }

    public interface ImpressionListener {
    }

    public final void checkImpression() {
        if (impressionStartTime <= UNSET) {
            return;
        }

        // Example: start 10,000 and now 10,030 gives 30 ms, too short and only logged; now 10,500
        // gives 500 ms and calls onImpression.
        long e = System.currentTimeMillis() - impressionStartTime;
        if (e < 50L) {
            Log.e("e", "checkImpression, impression too short: " + e);
        } else if (e <= 1000000L) {
            onImpression();
        } else {
            Log.e("e", "checkImpression, impression too long: " + e);
        }
    }

    public final void updateVisibleRatio() {
        if (impressionStartTime <= UNSET) {
            return;
        }

        Rect rect = new Rect();
        getLocalVisibleRect(rect);

        int visibleHeight = rect.height();

        int totalHeight = getHeight();
        float getRatio;
        if (totalHeight != 0) {
            // Example: 300 of 600 px visible gives 0.5; zero height yields 0 instead of the NaN a
            // 0/0 float division would give.
            getRatio = ((float) visibleHeight) / ((float) totalHeight);
        } else {
            getRatio = 0.0F;
        }

        rect.toString();

        // The ratio only grows within an impression: an earlier 0.8 survives a later 0.5, and the
        // result is capped at 1.
        visibleRatio = Math.min(Math.max(getRatio, visibleRatio), 1.0F);
    }

    public final void checkImpressionEnd() {
        if (impressionStartTime <= UNSET) {
            return;
        }

        long elapsed = System.currentTimeMillis() - impressionStartTime;
        long elapsedSeconds = elapsed / 1000L;
        if (elapsed < 50L) {
            Log.e("e", "checkImpEnd, impression too short: " + elapsed);
        } else if (elapsed <= 1000000L) {
            onImpressionEnd();
        } else {
            Log.e("e", "checkImpEnd, impression too long: " + elapsed);
        }
        // Reset happens whatever the duration, so even a dropped impression ends and the next
        // visible pass starts a fresh one.
        impressionStartTime = UNSET;
        visibleRatio = 0.0F;
    }

    public final void startImpression() {
        // Only the first visible pass stamps the time; later passes keep the original start so the
        // duration keeps growing.
        if (impressionStartTime <= UNSET) {
            impressionStartTime = System.currentTimeMillis();
            visibleRatio = 0.0F;
            onImpressionStart();
        }
    }

    public final boolean isImpressionVisible() {
        if (getWindowVisibility() != VISIBLE) {
            return false;
        }

        if (!hasWindowFocus()) {
            return false;
        }

        // A null root means the parent chain ends in a non-View parent, i.e. the view sits in an
        // attached window hierarchy.
        boolean viewPresented = findRootView(this) == null;
        if (!viewPresented) {
            return false;
        }

        Rect rect = new Rect();
        // getLocalVisibleRect returns false when no part of the view is on screen.
        if (!getLocalVisibleRect(rect)) {
            return false;
        }

        if (getVisibility() != VISIBLE) {
            return false;
        }

        return isAncestorChainVisible(this);
    }

    public void onImpression() {
    }

    public void onImpressionEnd() {
    }

    public void onImpressionStart() {
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnDrawListener(drawListener);
        if (!listenerRegistered) {
            listenerRegistered = true;
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // State is cleared without calling onImpressionEnd, so an impression still running at
        // detach ends with no end report.
        impressionStartTime = UNSET;
        visibleRatio = 0.0F;
        // Removal errors are swallowed; listenerRegistered then stays true and the next attach
        // does not add the layout listener again.
        try {
            getViewTreeObserver().removeOnDrawListener(drawListener);
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            listenerRegistered = false;
        } catch (Throwable t) {
        }
    }

    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isImpressionVisible()) {
            startImpression();
            updateVisibleRatio();
            checkImpression();
        } else {
            checkImpression();
            checkImpressionEnd();
        }
    }

    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Unlike the other triggers, a visible window-visibility change does not call
        // checkImpression.
        if (visibility == VISIBLE && isImpressionVisible()) {
            startImpression();
            updateVisibleRatio();
        } else {
            checkImpression();
            checkImpressionEnd();
        }
    }

    public void setOnViewImpListener(ImpressionListener listener) {
    }
}
