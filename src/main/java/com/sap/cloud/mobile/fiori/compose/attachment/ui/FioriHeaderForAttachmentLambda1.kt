package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.U
import kotlinx.coroutines.internal.e_2
import kotlinx.coroutines.x

/**
 * Header click handler: the expanded view runs the add action, otherwise LIST and GRID swap.
 */
internal class FioriHeaderForAttachmentLambda1(val expanded: Boolean, val hasAddButton: Boolean, val onAddClick: (() -> Any?)?, val showProgress: U, val scope: e_2, val itemCount: Int, val viewModeState: U, val animationRunning: U) : () -> Any? {
    override fun invoke(): Any? {
        if (expanded && hasAddButton) { // only enable add button click action when it's expanded view
            // onAddClick must return a Boolean, and returning false leaves every state unchanged.
            if (!(animationRunning.value as Boolean)) { // when isn't in the middle of any animation
                // only start a new add action when there's no add click callback or when it agrees to proceed
                if (onAddClick == null || onAddClick.invoke() as Boolean) {
                    // Set before launching, so further taps within 400 ms are ignored.
                    animationRunning.value = true
                    showProgress.value = true
                    x.z(scope) {
                        x.k(400L)
                        // clear the animation flag after the delay
                        animationRunning.value = false
                    }
                }
            }
        } else if (!expanded && itemCount > 0 && (viewModeState.value == FioriAttachmentViewModeType.LIST || viewModeState.value == FioriAttachmentViewModeType.GRID) && !(animationRunning.value as Boolean)) { // only enable listMode/gridMode toggle when there are attachments and it's not the expanded view
            // when isn't in the middle of any animation
            animationRunning.value = true
            // The guard admits only LIST or GRID, so exactly one branch swaps them.
            if (viewModeState.value == FioriAttachmentViewModeType.LIST) {
                viewModeState.value = FioriAttachmentViewModeType.GRID
            } else if (viewModeState.value == FioriAttachmentViewModeType.GRID) {
                viewModeState.value = FioriAttachmentViewModeType.LIST
            }
            x.z(scope) {
                x.k(400L)
                // clear the animation flag after the delay
                animationRunning.value = false
            }
        }
        return Unit
    }
}
