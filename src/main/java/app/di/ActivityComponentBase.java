package app.di;

/**
 * These interfaces decide which casts an ActivityComponentImpl instance can satisfy.
 */
public abstract class ActivityComponentBase implements
        on.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        tn.a_2 {
}
