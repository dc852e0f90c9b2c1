/*
 * Watches a flow of interaction objects and sets pressedState to TRUE when a p_2 value arrives,
 * unless the shared TextFieldSettings instance has useStrictFocus set.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui;

import androidx.compose.foundation.interaction.p_2;
import androidx.compose.runtime.U;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PressInteractionCollector implements FlowCollector {
    /** The stateful container holding the pressed interaction state */
    public final U pressedState;

    public PressInteractionCollector(U pressedState) {
        this.pressedState = pressedState;
    }

    @Override
    public final Object emit(Object interaction, Continuation continuation) {
        // The settings lookup runs only for p_2 values and is repeated each time, so a changed
        // flag applies from the next one; no path here writes false.
        if (interaction instanceof p_2
                && !TextFieldSettings.lock.getInstance().useStrictFocus) {
            Boolean pressed = Boolean.TRUE;
            pressedState.setValue(pressed);
        }
        // Returning Unit.INSTANCE directly signals that emit finished without suspending.
        return Unit.INSTANCE;
    }
}
