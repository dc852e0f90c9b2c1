/*
 * Pins an element's top and start to its parent's top and start, placing it at the parent's
 * top-start corner.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope

private object LabelConstrainBlock : (ConstrainScope) -> Unit {
    override fun invoke(refs: ConstrainScope) {
        refs.parent.also {
            refs.top.linkTo(it.top)
            refs.start.linkTo(it.start)
        }
    }
}
