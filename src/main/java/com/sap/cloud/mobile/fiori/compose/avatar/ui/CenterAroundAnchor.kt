package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centers the constrained layout on another layout, both horizontally and vertically.
 * @param anchor The reference on which this layout will be centered.
 */
internal class CenterAroundAnchor(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Centers on both axes, so a child larger than the anchor overhangs it evenly on every
        // side.
        constrainScope.centerTo(anchor)
    }
}
