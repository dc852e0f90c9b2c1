/*
 * Builds the modifier for the expandable calendar's drag gesture from the incoming modifier and
 * the CalendarState. The state is passed through androidx.compose.runtime.c_2.V. A pointer-input
 * block that calls expandableDragModifierSuspend with the result is kept across passes, and t_2.b
 * combines the modifier, Unit and that block into the returned modifier.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.U
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.input.pointer.t_2
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.Modifier

internal class ExpandableDragModifier(
    private val state: CalendarState
) : (Modifier, i, Int) -> Modifier {
    override fun invoke(
        modifier: Modifier,
        composer: i,
        changed: Int
    ): Modifier {
        val composerImpl = composer as m_2
        composerImpl.V(1306619235)
        val updatedState: U = androidx.compose.runtime.c_2.V(state, composerImpl)
        composerImpl.V(1452784687)
        val stateChanged = composerImpl.f(updatedState)
        var block: Any? = composerImpl.L()
        // Recreate the pointer input block only when the state changed or nothing is remembered yet
        if (stateChanged || block === h_2.a) {
            // The lambda captures updatedState, so a block kept from an earlier pass keeps using
            // the holder it was built with.
            val newBlock: suspend PointerInputScope.() -> Unit = {
                expandableDragModifierSuspend(updatedState)
            }
            block = newBlock
            composerImpl.f0(block)
        }
        @Suppress("UNCHECKED_CAST")
        val pointerBlock = block as suspend PointerInputScope.() -> Unit
        composerImpl.p(false)
        val result: Modifier = t_2.b(modifier, Unit, pointerBlock)
        composerImpl.p(false)
        return result
    }
}
