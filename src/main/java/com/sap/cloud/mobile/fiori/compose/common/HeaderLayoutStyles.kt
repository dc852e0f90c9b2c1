/*
 * Holds paddings, button styles and visibility flags for a header, and chooses one of three
 * container paddings during composition.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonPadding2
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonPadding3

class HeaderLayoutStyles(
    val headerContainerPaddings: PaddingValues,
    val textButtonHeaderContainerPaddings : PaddingValues,
    val iconButtonHeaderContainerPaddings : PaddingValues,
    val iconButtonStyles: ButtonPadding3,
    val textButtonStyles: ButtonPadding2,
    val textButtonVisible: Boolean,
    val iconButtonVisible: Boolean,
    ) {

    @Composable
    fun rememberHeaderPaddings(iconVisible: Boolean?): State<PaddingValues> {
        // A null iconVisible selects headerContainerPaddings; true selects the icon-button
        // paddings and false the text-button paddings, so false gives
        // textButtonHeaderContainerPaddings.
        val sizeRef = iconVisible?.let {
            if (iconVisible) {
                return@let iconButtonHeaderContainerPaddings
            } else {
                return@let textButtonHeaderContainerPaddings
            }
        } ?: run {
           headerContainerPaddings
        }
        // The State is refreshed with the newly chosen padding on each recomposition.
        return rememberUpdatedState(sizeRef)
    }
}
