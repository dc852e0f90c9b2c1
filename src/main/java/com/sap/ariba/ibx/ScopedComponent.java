/*
 * Builds the retained-activity level of the graph. It holds the app singletons and a cached
 * retained lifecycle, and hands out builders that create an ApplicationComponent for each
 * activity, passing itself as the retained parent. The lifecycle provider is wrapped in
 * DoubleCheck, so every call to getActivityRetainedLifecycle on one instance returns the same
 * RetainedLifecycleImpl, even though ModelProvider makes a new one on each get().
 */
package com.sap.ariba.ibx;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScopedComponent implements ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Always this. It is handed to each activity component as its retained parent.
     */
    public final ScopedComponent self;
    public final Provider<Object> helperProvider;
    public final AppComponent appSingletons;

    public ScopedComponent(AppComponent appComponent) {
        this.self = this;
        this.appSingletons = appComponent;
        // Without DoubleCheck, each lifecycle request would get a separate RetainedLifecycleImpl.
        helperProvider = DoubleCheck.provider(new ModelProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the cached object is the RetainedLifecycleImpl from
        // ModelProvider.
        return (ActivityRetainedLifecycle) helperProvider.get();
    }

    /**
     * Each activity gets its own ActivityComponentImpl, under this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder that keeps the last activity passed to activity().
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                // Casts to ComponentActivity: another Activity type throws ClassCastException, and
                // if activity() was not called, null passes through the cast. Each build() makes a
                // new ApplicationComponent with a new Object() as its preferences.
                return new ApplicationComponent(appSingletons, self, new Object(), (androidx.activity.ComponentActivity) activity);
            }
        };
    }
}
