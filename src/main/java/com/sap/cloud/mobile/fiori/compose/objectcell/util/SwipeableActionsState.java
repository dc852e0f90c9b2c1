/*
 * Holds swipe state: offset starts at Float 0.0 and isDragging at false, both made through c_2.P
 * with O_2.f. draggableState wraps a delta handler bound to this instance. The public onSwipeStart
 * and onSwipeEnd stay null until a caller sets them.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.util;

import androidx.compose.foundation.gestures.C_2;
import androidx.compose.foundation.gestures.o_2;
import androidx.compose.runtime.O_2;
import androidx.compose.runtime.b0_2;

import callbacks.ActionCallback;
import callbacks.FragmentDependencies;

public final class SwipeableActionsState {
    public final b0_2 isDragging;
    public final b0_2 offset;
    public final o_2 draggableState;
    public ActionCallback onSwipeEnd;
    public ActionCallback onSwipeStart;

    public SwipeableActionsState() {
        Float valueOf = Float.valueOf(0.0f);
        O_2 policy = O_2.f;
        this.offset = androidx.compose.runtime.c_2.P(valueOf, policy);
        androidx.compose.runtime.c_2.Q(0.0f);
        this.isDragging = androidx.compose.runtime.c_2.P(Boolean.FALSE, policy);
        // The handler captures this whole instance, so it reaches whatever offset and callbacks
        // hold at the time it runs.
        SwipeableActionsState$draggableState$1 onDelta = new SwipeableActionsState$draggableState$1(this);
        FragmentDependencies dragDefaults = C_2.a;
        this.draggableState = new o_2(onDelta);
    }
}
