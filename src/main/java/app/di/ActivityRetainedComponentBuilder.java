/*
 * Builder for the activity-retained component: it records a saved-state holder and builds an
 * ActivityComponentImpl parented by the singleton component.
 */
package app.di;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonC;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilder(
            SingletonComponentImpl singletonC) {
        this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = savedStateHandleHolder;
        return this;
    }

    /**
     * Builds the retained component, which lives as long as the activity's view-model store.
     */
    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
        // Each call makes a new component with its own cached retained-lifecycle provider; only
        // the singleton component is passed in.
        return new ActivityComponentImpl(singletonC);
    }
}
