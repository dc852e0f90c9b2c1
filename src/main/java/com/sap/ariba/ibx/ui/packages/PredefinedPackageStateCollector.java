/*
 * Collects UiState values for PredefinedPackageFragment and, on each result state, rebuilds the
 * toolbar menu and cart button from the result's PredefinedPackageUiData; any other value,
 * including null, leaves the view untouched.
 */
package com.sap.ariba.ibx.ui.packages;

import app.screen.ErrorContentState;
import app.screen.IdleState;
import app.screen.LoadingContentState;
import app.screen.ResultContentState;
import app.screen.UiState;

import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper;
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PredefinedPackageStateCollector implements FlowCollector {

    public final PredefinedPackageFragment fragment;

    public PredefinedPackageStateCollector(PredefinedPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Unchecked cast: a value that is not a UiState throws ClassCastException before any test
        // runs.
        UiState uiState = (UiState) obj;
        // Only a result state refreshes the toolbar menu and its cart icon
        if (uiState != null && !(uiState instanceof IdleState) && !(uiState instanceof LoadingContentState) && !(uiState instanceof ErrorContentState) && (uiState instanceof ResultContentState)) {
            PredefinedPackageFragment predefinedPackageFragment = this.fragment;
            FioriToolbar fioriToolbar = PredefinedPackageFragment.access$getBinding(predefinedPackageFragment).toolbar;
            fioriToolbar.m(2131689481);
            // The cart icon state comes from the result data, and the click action wraps this same
            // fragment.
            ToolbarHelper.showCartButton(fioriToolbar, ((PredefinedPackageUiData) ((ResultContentState) uiState).data).cartIconUiState, new PredefinedPackageFragment$initViewModel$1$1$1(predefinedPackageFragment));
        }
        // Returning Unit, never a suspension marker, completes each emission synchronously.
        return Unit.INSTANCE;
    }
}
