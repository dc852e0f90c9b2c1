/*
 * A draw callback that runs the draw scope's b() and then d_2.j0. It reads the colour from the
 * shared MutableState on every invocation, so each draw uses whatever colour the state holds at
 * that moment.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.d_2
import androidx.compose.ui.graphics.drawscope.h_2
import androidx.compose.ui.node.C_2

private class AvatarDrawer(val color: MutableState<Color>) : (C_2) -> Unit {
    override fun invoke(drawScope: C_2) {
        with(drawScope) {
            // Draw the content first, then the ring on top of it
            b()
            // Both size-like arguments scale the same a.a() value, by 18 and by 2, so they keep a
            // fixed 9:1 ratio. For example, an a.a() of 3 gives 54 and 6.
            d_2.j0(
                this,
                color.value.a,
                a.a() * 18,
                0L,
                h_2((a.a() * 2), 0f, 0, 0, null, 30),
                0,
                108
            )
        }
    }
}
