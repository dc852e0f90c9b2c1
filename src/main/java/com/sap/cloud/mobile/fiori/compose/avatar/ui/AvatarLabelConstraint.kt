package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope

// Pins the second avatar of a group to the bottom end of its parent.
internal object AvatarLabelConstraint : (ConstrainScope) -> Unit {
    /**
     * Only bottom and end are linked, so top and start stay free and this avatar overlaps the
     * other only at that corner.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
