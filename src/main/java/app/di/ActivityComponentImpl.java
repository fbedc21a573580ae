package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Activity-level component; repositoryProvider is set once per instance, and getActivityRetainedLifecycle()
 * always goes through it.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponentImpl self;
    public final SingletonComponentImpl singletonC;
    public Provider<ActivityRetainedLifecycle> repositoryProvider;

    public ActivityComponentImpl(
            SingletonComponentImpl singletonC) {
        this.self = this;
        this.singletonC = singletonC;
        initialize();
    }

    private void initialize() {
        this.repositoryProvider = DoubleCheck.provider(new ActivityProvider<>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(singletonC, self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.repositoryProvider.get();
    }

    /**
     * get() builds a new RetainedLifecycleImpl on every call; the cast to T is unchecked.
     */
    public static final class ActivityProvider<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
