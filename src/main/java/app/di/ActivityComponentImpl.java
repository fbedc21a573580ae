package app.di;

/**
 * Activity-level component; repositoryProvider is set once per instance, and a() always goes
 * through it.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponentImpl self;
    public final SingletonComponentImpl singletonC;
    public xo.a_2<nn.a_2> repositoryProvider;

    public ActivityComponentImpl(
            SingletonComponentImpl singletonC) {
        this.self = this;
        this.singletonC = singletonC;
        initialize();
    }

    private void initialize() {
        this.repositoryProvider = un.a_2.a(new ActivityProvider<>());
    }

    @Override
    public final ActivityComponentBuilder b() {
        return new ActivityComponentBuilder(singletonC, self);
    }

    @Override
    public final nn.a_2 a() {
        return this.repositoryProvider.get();
    }

    /**
     * get() builds a new qn.f_2 on every call; the cast to T is unchecked.
     */
    public static final class ActivityProvider<T> implements xo.a_2<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) new qn.f_2();
        }
    }
}
