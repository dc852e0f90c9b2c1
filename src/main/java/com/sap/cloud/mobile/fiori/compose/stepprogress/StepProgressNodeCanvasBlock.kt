package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Step progress node canvas block
 */
internal class StepProgressNodeCanvasBlock : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) { // NOSONAR p1: not used
        throw NullPointerException()
    }
}
