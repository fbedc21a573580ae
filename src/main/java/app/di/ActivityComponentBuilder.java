/*
 * Hilt's activity-component builder: activity() records a required activity, and build() checks
 * that it was set, then returns an ActivityRetainedComponent holding the singleton and
 * activity-level parents.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public Activity activity;
    public final SingletonComponentImpl singletonC;
    public final ActivityComponentImpl activityC;

    public ActivityComponentBuilder(SingletonComponentImpl singletonC, ActivityComponentImpl activityC) {
        this.singletonC = singletonC;
        this.activityC = activityC;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // checkNotNull throws at once on null, so a null activity fails here rather than in
        // build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    /**
     * Builds the component that injects MainActivity and hands out its view-model factory.
     */
    @Override
    public ActivityComponent build() {
        // Throws when activity() was never called on this builder.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityRetainedComponent(singletonC, activityC);
    }
}
