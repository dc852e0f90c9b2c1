package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A constrain block that centers on the layout's parent.
 */
internal object CenterAroundParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Uses the scope's own parent reference, so no anchor has to be passed in.
        constrainScope.centerTo(constrainScope.parent)
    }
}
