package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState as FocusStateImpl
import androidx.compose.ui.focus.b
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import functions.ActionListener
import kotlin.jvm.internal.Lambda

/***
 * Handles focus state changes for a cell action.
 * It updates the focus color and border width based on whether the action is focused or not.
 */

internal class ListCellActionFocusHandler(focusColor: Long, focusBorderWidth: Float, focusColorState: MutableState<Color>, focusBorderWidthState: MutableState<Dp> ) : Lambda<Any?>(1), ActionListener<Any?, Any?> {

    val focusColor = focusColor
    val focusBorderWidth = focusBorderWidth
    val focusColorState = focusColorState
    val focusBorderWidthState = focusBorderWidthState

    /**
     * Expects a FocusStateImpl, and other arguments throw ClassCastException. If b() is true, both
     * focus values are stored. Otherwise the color resets to Color.Transparent and the width to 0.
     */
    override fun invoke(state: Any?): Any? {
        val focusState = state as FocusStateImpl
        if ( focusState.b() ) {
            focusColorState.value = Color(focusColor.toULong())
            focusBorderWidthState.value = Dp(focusBorderWidth)
        } else {
            MetadataUtils.setColorState(Color.Transparent, focusColorState)
            MetadataUtils.setDpState(focusBorderWidthState, 0)
        }
        return Unit
    }

}
