/*
 * Single-method interface for the activity component; ActivityContextListener calls inject() at
 * most once per activity.
 */
package app.di;

public interface MainActivityInjector {
    void inject();
}
