package app.di;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentBuilder implements pn.a_2 {
    public final SingletonComponentImpl singletonC;
    public final ActivityComponentImpl activityC;
    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilder(SingletonComponentImpl singletonC, ActivityComponentImpl activityC) {
        this.singletonC = singletonC;
        this.activityC = activityC;
    }
}
