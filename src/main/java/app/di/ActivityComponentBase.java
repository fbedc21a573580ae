/*
 * Gathers the Hilt interfaces of an activity-retained component, including entry points for the
 * activity-component builder and the retained lifecycle, into one memberless abstract base.
 */
package app.di;

public abstract class ActivityComponentBase implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
