package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Step progress node progress pointer input block
 */
internal class StepProgressNodeProgressPointerBlock : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) { // p1: the receiver, not used
        throw NullPointerException()
    }
}
