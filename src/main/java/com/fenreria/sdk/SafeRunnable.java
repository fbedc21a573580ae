/*
 * Base Runnable for work tied to an AnimatedBannerDrawable. run reads, under the lock of the
 * drawable's signal object, whether that signal still has a target, and calls doWork only if it
 * does. Any Throwable is first passed to the default uncaught-exception handler, when one is
 * installed, and then rethrown.
 */
package com.fenreria.sdk;

public abstract class SafeRunnable implements Runnable {
    public final AnimatedBannerDrawable owner_;

    public abstract void doWork();

    public SafeRunnable(AnimatedBannerDrawable owner) {
        this.owner_ = owner;
    }

    @Override
    public final void run() {
        try {
            AnimatedBannerDrawable animatedBannerDrawable = this.owner_;
            boolean detached;
            // Only the check runs under the lock. doWork runs outside it, so the target can change
            // while the work is in progress.
            synchronized (animatedBannerDrawable.signal) {
                if (animatedBannerDrawable.signal.target == null) {
                    detached = true;
                } else {
                    detached = false;
                }
            }
            if (!detached) {
                doWork();
            }

            return;

        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
            throw th;
        }
    }
}
