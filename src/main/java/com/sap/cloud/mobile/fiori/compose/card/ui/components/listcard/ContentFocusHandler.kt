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
 * Handles focus state changes for the content of the card.
 * It updates the focus color and border width based on whether the content is focused or not.
 */
internal class ContentFocusHandler(focusColor: Long, focusBorderWidth: Float, focusColorState: MutableState<Color>, focusBorderWidthState: MutableState<Dp>) : Lambda<Any?>(1), ActionListener<Any?, Any?> {

    val focusColor = focusColor
    val focusBorderWidth = focusBorderWidth
    val focusColorState = focusColorState
    val focusBorderWidthState = focusBorderWidthState

    /**
     * Invoked when the focus state changes.
     */
    override fun invoke(state: Any?): Any? {
        // Any argument that is not a FocusStateImpl throws ClassCastException here.
        val focusState = state as FocusStateImpl
        // When b() is true, focusColor and focusBorderWidth are stored. When it is false, the
        // color resets to Color.Transparent and the width to 0.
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
