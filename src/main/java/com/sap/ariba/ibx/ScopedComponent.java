package com.sap.ariba.ibx;

import components.RetainedComponent;
import components.RetainedMarker;
import generated.GeneratedComponent;

/**
 * Holds the app singletons and one helper provider that is created once, in the constructor.
 */
public final class ScopedComponent implements RetainedComponent, RetainedMarker, GeneratedComponent {
    public final ScopedComponent self;
    public final dagger.internal.c_2 helperProvider;
    public final AppComponent appSingletons;

    public ScopedComponent(AppComponent appComponent) {
        this.self = this;
        this.appSingletons = appComponent;
        helperProvider = dagger.internal.a_2.a(new ModelProvider());
    }
}
