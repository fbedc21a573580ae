/*
 * Memberless base joining MainActivityInjector, Hilt's activity-component interface and the entry
 * points its default view-model factory reads.
 */
package app.di;

public abstract class ComponentBase implements
        MainActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
