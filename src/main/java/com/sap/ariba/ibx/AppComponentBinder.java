/*
 * Wraps the app singleton component as a view-level component and holds only that reference.
 * ApplicationComponent's view builder returns a new one on each build().
 */
package com.sap.ariba.ibx;

import com.sap.ariba.ibx.sarm.presentation.common.UiMarker;
import com.sap.ariba.ibx.ui.widget.WidgetMarker;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class AppComponentBinder implements UiMarker, WidgetMarker, ViewComponent, GeneratedComponent {
    public final AppComponent appSingletons;

    public AppComponentBinder(AppComponent appComponent) {
        this.appSingletons = appComponent;
    }
}
