/*
 * Places the picker's container between header and footer: its top links to the header's bottom,
 * its bottom to the footer's top, and its start and end to the parent's edges.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MultiRealmListPickerContentContainerModifier1(
    private val header: ConstrainedLayoutReference,
    private val footer: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(header.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(footer.top)
    }
}
