package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrain block that adds no constraints to the referenced layout.
 */
internal object EmptyConstrainBlock2 : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = Unit
}
