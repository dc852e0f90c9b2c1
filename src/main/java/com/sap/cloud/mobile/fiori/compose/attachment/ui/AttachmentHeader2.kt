/*
 * Chooses the attachment header layout. On a large screen with the header expanded and attachments
 * present, it wraps the header in a Box, passes true for both the expanded and has-attachments
 * arguments, and composes the supplied content below it. Otherwise it composes only the header
 * with the caller's own flags and shows no content. Count, shared states, click handler, enabled
 * flag and null arguments are identical in both branches.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.common.isLargeScreen

internal class AttachmentHeader2(
    private val expanded: Boolean,
    private val title: String,
    private val subtitle: String,
    private val hasAttachments: Boolean,
    private val count: Int,
    private val expandedState: MutableState<Boolean>,
    private val countState: MutableState<Int>,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val content: @Composable () -> Unit,
    private val changed: Int,
    private val changedDefault: Int,
) : @Composable (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if (isLargeScreen() && expanded && hasAttachments) {
            Box(Modifier) {
                header(
                    true,
                    title,
                    subtitle,
                    true,
                    count,
                    expandedState,
                    countState,
                    onClick,
                    null,
                    null,
                    null,
                    enabled,
                    null
                )
                // isLargeScreen is checked again here, so the content appears only if it still
                // holds at this point.
                if (isLargeScreen()) {
                    content()
                }
            }
        } else {
            header(
                expanded,
                title,
                subtitle,
                hasAttachments,
                count,
                expandedState,
                countState,
                onClick,
                null,
                null,
                null,
                enabled,
                null
            )
        }
    }
}
