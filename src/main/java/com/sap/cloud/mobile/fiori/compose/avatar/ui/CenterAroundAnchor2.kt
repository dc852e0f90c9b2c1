/*
 * Constrain block that centers a layout on the anchor reference captured at construction, along
 * both axes.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CenterAroundAnchor2(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // centerTo links the layout to the anchor horizontally and vertically.
        constrainScope.centerTo(anchor)
    }
}
