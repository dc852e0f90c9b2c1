/*
 * Runs scope.b(), then passes d_2.c0 a color from w_2.c with a fixed value and 0.12f. It is a
 * stateless object shared by every caller.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.graphics.drawscope.d_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.node.C_2

internal object DrawContentLambda : (C_2) -> Unit {
    override fun invoke(scope: C_2) {
        scope.b()
        val color = w_2.c(E_2.c(7444671), 0.12f)
        d_2.c0(scope, color, 0L, 0L, 0L, null, 0.0f, 254)
    }
}
