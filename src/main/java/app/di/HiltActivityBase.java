package app.di;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import util.ResponseMapper;

public abstract class HiltActivityBase extends FragmentActivity implements tn.b_2 {
    /**
     * volatile plus the lock gives double-checked creation: at most one manager per activity,
     * visible fully built to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object a() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.a();
    }

    public HiltActivityBase() {
        super();
        // Registered in the constructor so it is in place before the context becomes available.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        qn.b_2 viewModelComponentBuilder =
                ((qn.a_2) ResponseMapper.getEntryPoint(qn.a_2.class, this)).a();
        // The getClass() calls throw NullPointerException here if either value is null.
        viewModelComponentBuilder.getClass();
        defaultViewModelProviderFactory.getClass();
        pn.a_2 stateHandleOwner = viewModelComponentBuilder.b;
        Set<String> viewModelIds = viewModelComponentBuilder.a;
        // The factory receives the view-model key set and the builder.
        return new qn.d_2(viewModelIds, defaultViewModelProviderFactory, stateHandleOwner);
    }
}
