/*
 * Memberless base joining Hilt's view-model component interface with the entry point through which
 * the view-model maps are read.
 */
package app.di;

public abstract class ViewModelComponentBase implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
