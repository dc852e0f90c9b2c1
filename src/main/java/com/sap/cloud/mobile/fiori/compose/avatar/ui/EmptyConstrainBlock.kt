/*
 * ConstraintLayoutContent registers the background Surface's reference with this block, adding no
 * constraints.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * An empty constrain block.
 */
internal object EmptyConstrainBlock : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = Unit
}
