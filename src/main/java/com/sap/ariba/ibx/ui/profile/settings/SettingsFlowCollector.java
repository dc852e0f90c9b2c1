/*
 * Collects UiState emissions for the settings fragment and forwards only result states to it. The
 * kind value picks the target: 0 calls setupSettingsCompose, and any other value calls
 * displayScreen, each with the result's data cast to SettingsUiData. Null, idle, error and loading
 * states are ignored, and every call returns Unit.
 */
package com.sap.ariba.ibx.ui.profile.settings;

import app.screen.ErrorContentState;
import app.screen.IdleState;
import app.screen.LoadingContentState;
import app.screen.ResultContentState;
import app.screen.UiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsFlowCollector implements FlowCollector {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsFlowCollector(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                if (obj != null) {
                    UiState uiState = (UiState) obj;
                    // Only a ResultContentState gets past these checks; a LoadingContentState
                    // emission, for example, changes nothing on screen.
                    if (!(uiState instanceof IdleState) &&
                            !(uiState instanceof ErrorContentState) &&
                            !(uiState instanceof LoadingContentState) &&
                            uiState instanceof ResultContentState) {
                        // The cast throws ClassCastException if the result data is not
                        // SettingsUiData.
                        this.fragment.setupSettingsCompose((SettingsUiData) ((ResultContentState) uiState).data);
                    }
                }
                break;
            }
            default: {
                if (obj != null) {
                    UiState uiState2 = (UiState) obj;
                    if (!(uiState2 instanceof IdleState) &&
                            !(uiState2 instanceof ErrorContentState) &&
                            !(uiState2 instanceof LoadingContentState) &&
                            uiState2 instanceof ResultContentState) {
                        // Same filtering as the kind-0 branch, but the data goes to displayScreen
                        // instead.
                        this.fragment.displayScreen((SettingsUiData) ((ResultContentState) uiState2).data);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
