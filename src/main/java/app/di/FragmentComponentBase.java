/*
 * Memberless base for the singleton component, joining ApplicationEntryPoint with the
 * retained-component-builder entry point.
 */
package app.di;

public abstract class FragmentComponentBase implements
        ApplicationEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
