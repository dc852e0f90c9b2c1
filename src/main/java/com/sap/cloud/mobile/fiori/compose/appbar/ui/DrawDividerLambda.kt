/*
 * Draw callback that runs scope.b() for every action. Only when the action is disabled does it
 * follow that with d_2.p, using a color from w_2.c with Color.White and 0.5f.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.d_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.node.C_2
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction

internal class DrawDividerLambda(private val action: TopAppBarAction) : (C_2) -> Unit {
    override fun invoke(scope: C_2) {
        scope.b()
        // Disabled actions get a translucent overlay
        if (action.enabled) return
        // Color.White at 0.5 alpha.
        val color = w_2.c(Color.White, 0.5f)
        d_2.p(scope, color, 0L, 0L, 0.0f, null, null, 126)
    }
}
