/*
 * Pins the header to the parent's top, start and end, and leaves its bottom free for the container
 * below to link to.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.constraintlayout.compose.ConstrainScope

internal object MultiRealmListPickerHeaderModifier1 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
