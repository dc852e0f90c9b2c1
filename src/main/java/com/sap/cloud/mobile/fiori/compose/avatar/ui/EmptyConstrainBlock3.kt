package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * An empty constrain block.
 */
internal object EmptyConstrainBlock3 : (ConstrainScope) -> Unit {
    /**
     * The ConstrainScope is ignored, so applying this block adds no constraints.
     */
    override fun invoke(p1: ConstrainScope) {}
}
