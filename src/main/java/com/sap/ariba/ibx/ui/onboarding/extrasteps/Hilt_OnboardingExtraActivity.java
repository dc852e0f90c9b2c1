/*
 * Gives the onboarding extras activity its Hilt component and view model factory. The component
 * manager is created lazily on first use, and the constructor registers injection for when a
 * context becomes available. onCreate and onDestroy set up and clear the saved state holder that
 * the Hilt view models draw on.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.sap.ariba.ibx.onboarding.HiltInjectionListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of OnboardingExtraActivity: its activity component, and the injection that
 * HiltInjectionListener (index 4) runs once a context is available.
 */
public abstract class Hilt_OnboardingExtraActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /** Set by HiltInjectionListener when it has filled the activity's fields. */
    public boolean injected = false;

    public Hilt_OnboardingExtraActivity() {
        super();
        addOnContextAvailableListener(new HiltInjectionListener(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // This is double-checked locking: the volatile field lets readers skip the lock once it is
        // set, and the second check under the lock keeps two threads from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is taken only when the application is itself a Hilt component manager;
        // otherwise it stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models, such as those from hiltViewModel, get
        // their injected dependencies from this activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
