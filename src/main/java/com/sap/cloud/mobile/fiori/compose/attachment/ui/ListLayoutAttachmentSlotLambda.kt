package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * An attachment lambda to set up the list layout
 *
 * @property attachments [List] - List of current attached files
 * @property enabled [Boolean] - to enable or disable editing functionality
 * @property multiSelect [Boolean] - to indicate whether single or multiple selection scenario
 * @property selectedIndex [Int] - index of selected attachments
 * @property onSelect [Function] - Lambda function for single selection control
 * @property state [MutableState] - for target state of a boolean
 * @property content [Composable] - Composable content for each attachment item
 */
private class ListLayoutAttachmentSlotLambda(
    private val attachments: List<FioriAttachmentItem>,
    private val enabled: Boolean,
    private val multiSelect: Boolean,
    private val selectedIndex: Int?,
    private val onSelect: (Int) -> Unit,
    private val state: MutableState<Boolean>,
    private val content: @Composable (FioriAttachmentItem, Int) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Forwards every captured value unchanged, so the list layout can be supplied as a
        // parameterless composable slot. multiSelect and selectedIndex are passed side by side
        // without being reconciled here. A null selectedIndex goes through as is.
        FioriAttachmentLayout.listLayout(
            attachments = attachments,
            enabled = enabled,
            multiSelect = multiSelect,
            selectedIndex = selectedIndex,
            onSelect = onSelect,
            state = state,
            content = content
        )
    }
}
