/*
 * Holds a body element type and a top spacing as a composable function object; invoking it renders
 * the spacing by passing both values to mobileCardBodySpacing.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyElementType

/**
 * Spacing View
 */
internal class MobileCardBodySpacingContent(
    private val elementType: MobileCardBodyElementType,
    private val topSpacing: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        mobileCardBodySpacing(elementType, topSpacing)
    }
}
