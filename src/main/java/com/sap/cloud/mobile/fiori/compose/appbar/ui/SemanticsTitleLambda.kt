/*
 * Sets the title's semantics under the same visibility condition as the subtitle. When shown, the
 * title becomes the description, is marked as a heading and is ordered ahead of the subtitle.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsProperties
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel

internal class SemanticsTitleLambda(
    private val toolbarState: FioriToolbarState,
    private val configuration: FioriTopAppBarConfiguration,
    private val model: FioriTopAppBarModel
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The title hides in exactly the case where the subtitle hides, so the two are always
        // shown or hidden together.
        if (toolbarState.collapseProgress() != -1f &&
            configuration.type != TopAppBarType.SMALL
        ) {
            receiver.contentDescription = ""
            receiver.invisibleToUser()
            // Returning early keeps the heading mark and the traversal index off a hidden node.
            return
        }
        // This path also sets SemanticsProperties.Heading, and passes 0.05f, which differs from the subtitle's 0.06f.
        receiver.contentDescription = model.title
        receiver[SemanticsProperties.Heading] = Unit
        receiver.traversalIndex = 0.05f
    }
}
