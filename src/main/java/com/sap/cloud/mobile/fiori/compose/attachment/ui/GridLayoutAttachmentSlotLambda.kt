package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * An attachment lambda to set up the grid layout
 *
 * @property enabled [Boolean] - to enable or disable editing functionality
 * @property attachments [List] - List of current attached files
 * @property selectedIndex [Int] - index of selected attachments
 * @property onSelect [Function] - Lambda function for single selection control
 * @property state [MutableState] - for target state of a boolean
 * @property content [Composable] - Composable content for each attachment item
 */
private class GridLayoutAttachmentSlotLambda(
    private val enabled: Boolean,
    private val attachments: List<FioriAttachmentItem>,
    private val selectedIndex: Int?,
    private val onSelect: (Int) -> Unit,
    private val state: MutableState<Boolean>,
    private val content: @Composable (FioriAttachmentItem, Int) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Forwards every captured value unchanged, so the grid layout can be handed over as a
        // composable slot with no parameters. A null selectedIndex is passed on as is, and this
        // class applies no default of its own.
        FioriAttachmentLayout.gridLayout(
            enabled = enabled,
            attachments = attachments,
            selectedIndex = selectedIndex,
            onSelect = onSelect,
            state = state,
            content = content
        )
    }
}
