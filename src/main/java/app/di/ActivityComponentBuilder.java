package app.di;

import android.app.Activity;

/**
 * The constructor sets only the parents; activity stays null until a caller assigns it.
 */
public final class ActivityComponentBuilder {
    public Activity activity;
    public final SingletonComponentImpl singletonC;
    public final ActivityComponentImpl activityC;

    public ActivityComponentBuilder(SingletonComponentImpl singletonC, ActivityComponentImpl activityC) {
        this.singletonC = singletonC;
        this.activityC = activityC;
    }
}
