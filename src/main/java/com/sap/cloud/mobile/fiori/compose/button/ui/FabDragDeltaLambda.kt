/*
 * Drag callback that casts its first argument to m_2 and its second to d0.b_2, calls a on the
 * change, then writes each offset holder back through g with its f reading plus d0.b_2.g or
 * d0.b_2.h of the delta.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.X_2
import kotlin.jvm.internal.Lambda

/**
 * Drag delta lambda that updates offset state values.
 */
internal class FabDragDeltaLambda(
    val offsetXState: X_2,
    val offsetYState: X_2,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * The argument types are fixed by the casts, so any other type throws ClassCastException
     * before either holder is touched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val change = p1 as androidx.compose.ui.input.pointer.m_2
        val delta = (p2 as d0.b_2).a
        change.a()
        val xState = offsetXState
        val currentX = xState.f()
        xState.g(d0.b_2.g(delta) + currentX)
        val yState = offsetYState
        val currentY = yState.f()
        yState.g(d0.b_2.h(delta) + currentY)
        return Unit
    }
}
