/*
 * Sets the subtitle's accessibility semantics. When the bar is SMALL or collapseProgress() returns
 * exactly -1f, the subtitle text is exposed with traversal index 0.06f. Otherwise it is blanked
 * and marked invisible to users.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel

internal class SemanticsSubtitleLambda(
    private val toolbarState: FioriToolbarState,
    private val configuration: FioriTopAppBarConfiguration,
    private val model: FioriTopAppBarModel
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The comparison is exact, so a progress of 0f or -0.99f hides the subtitle unless the
        // type is SMALL.
        if (toolbarState.collapseProgress() == -1f ||
            configuration.type ==
            TopAppBarType.SMALL
        ) {
            // A null subtitle gives an empty description instead of leaving the property unset.
            receiver.contentDescription = model.subtitle.orEmpty()
            receiver.traversalIndex = 0.06f
        } else {
            receiver.contentDescription = ""
            receiver.invisibleToUser()
        }
    }
}
