package app.di;

/**
 * SingletonComponentImpl extends this; ApplicationEntryPoint is where its cleanup() comes from.
 */
public abstract class FragmentComponentBase implements
        ApplicationEntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2,
        tn.a_2 {
}
