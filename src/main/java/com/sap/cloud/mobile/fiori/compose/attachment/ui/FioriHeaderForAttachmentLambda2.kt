/*
 * Rebuilds the attachment header from values captured at construction: when given a composer, it
 * calls FioriAttachmentLayout.header with the captured title, subtitle, state holders, click
 * callback and layout slots. The changed flags are passed with their lowest bit forced on, so 4
 * becomes 5 while 5 stays 5, and the default flags are passed as captured.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.U
import androidx.compose.runtime.i

internal class FioriHeaderForAttachmentLambda2(val expanded: Boolean, val title: String, val subtitle: String, val isSelected: Boolean, val itemCount: Int, val viewModeState: U, val addButtonState: U, val onAddClick: (() -> Any?)?, private val firstSlot: FioriAttachmentLayout?, private val secondSlot: FioriAttachmentLayout?, private val thirdSlot: FioriAttachmentLayout?, val isLoading: Boolean, private val fourthSlot: FioriAttachmentLayout?, val changedFlags: Int, val defaultFlags: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? { // Fiori Attachment header Composable
        // The integer from the second argument is not passed on; the header call takes its flags
        // only from changedFlags and defaultFlags.
        val composer = p1 as i
        (p2 as Number).toInt()
        // The four captured slots are forwarded in their places.
        FioriAttachmentLayout.header(
                expanded,
                title,
                subtitle,
                isSelected,
                itemCount,
                viewModeState,
                addButtonState,
                onAddClick,
                firstSlot,
                secondSlot,
                thirdSlot,
                isLoading,
                fourthSlot,
                composer,
                androidx.compose.runtime.c_2.f0(changedFlags or 1),
                androidx.compose.runtime.c_2.f0(defaultFlags)
        )
        return Unit
    }
}
