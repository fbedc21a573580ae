package app.di;

/**
 * Carries only the singleton component; the activity component is not held here.
 */
public final class ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonC;

    public ActivityRetainedComponentBuilder(
            SingletonComponentImpl singletonC) {
        this.singletonC = singletonC;
    }
}
