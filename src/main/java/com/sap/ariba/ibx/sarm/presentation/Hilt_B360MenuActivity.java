/*
 * Base activity that owns the Hilt component manager for a B360MenuActivity and performs its field
 * injection. The constructors register a HiltInjectionListener with index 1, which calls inject
 * when the context becomes available. inject then asks generatedComponent, which creates the
 * component manager lazily. onCreate links the saved-state handle holder to the component manager,
 * and onDestroy clears it.
 */
package com.sap.ariba.ibx.sarm.presentation;

import analytics.Logger2;

import app.auth.UserProfile;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;


import app.engagement.AlchemerEngager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.network.ConnectivityMonitor;

import app.screenshot2.PendingTask;

import app.theme.ThemePreferenceStore;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.sap.ariba.ibx.ApplicationComponent;
import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.global.settings.AppSetting;
import com.sap.ariba.ibx.oboarding.FlowManager;
import com.sap.ariba.ibx.onboarding.HiltInjectionListener;

import java.util.Objects;

public abstract class Hilt_B360MenuActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    /**
     * Created lazily by componentManager; the volatile field together with the lock gives
     * double-checked locking, so one manager exists per activity even when first calls race.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    public Hilt_B360MenuActivity() {
        _initHiltInternal();
    }

    public Hilt_B360MenuActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new HiltInjectionListener(this, 1));
    }

    /**
     * Does its work only when the application is a GeneratedComponentManager; otherwise the holder
     * stays null and onDestroy skips clearing it.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the default view-model creation extras, so saved-state
            // handles can be built from them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The unlocked null check keeps later calls cheap, and the second check inside the lock stops
     * two threads that both saw null from creating two managers.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory for the manager; componentManager calls it at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override   // getDefaultViewModelProviderFactory()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory: the view models of ApplicationComponent's key set, the default
        // factory for the others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called through HiltInjectionListener, and the injected flag turns later calls into no-ops.
     * The casts require this object to be a B360MenuActivity whose component is both a
     * B360EntryPoint and an ApplicationComponent; otherwise a ClassCastException is thrown.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            B360EntryPoint entryPoint = (B360EntryPoint) generatedComponent();
            B360MenuActivity that = (B360MenuActivity) this;
            AppComponent singletonComponent = ((ApplicationComponent) entryPoint).singletonComponent;
            that.flowManager = (FlowManager) singletonComponent.flowManagerProvider.get();
            // The logger field and the engager's logger come from separate get calls on the
            // default logger provider.
            that.logger = (Logger2) singletonComponent.defaultLoggerProvider.get();
            that.b360UserSession = (UserProfile) singletonComponent.b360UserSessionProvider.get();
            // The opt-out and demo flags are read once here, so the engager keeps the values they
            // had at injection.
            that.alchemerManager = new AlchemerEngager(
                    AppComponent.isAlchemerOptOut(singletonComponent),
                    (Boolean) singletonComponent.isDemoModeProvider.get(),
                    (Logger2) singletonComponent.defaultLoggerProvider.get());
            that.themeManager = (ThemePreferenceStore) singletonComponent.themeManagerProvider.get();
            that.appSetting = (AppSetting) singletonComponent.provideAppSettingProvider.get();
            that.pendingTask = (PendingTask) singletonComponent.pendingTaskProvider.get();
            that.networkUtil = (ConnectivityMonitor) singletonComponent.connectivityMonitorProvider.get();
            // Demo or remote, as the demo flag stands when the activity is created.
            that.requisitionRepository = singletonComponent.createRequisitionRepository();
        }
    }

    @Override   // onCreate(Bundle)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which dispatches the context-available listeners, so
        // injection has already happened by this point.
        initSavedStateHandleHolder();
    }

    @Override   // onDestroy()
    public void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandleHolder did not set it, as when the application is not a
        // GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}
