/*
 * Holds card body data and a color set as a composable function object; invoking it renders the
 * body by passing both values to mobileCardBody.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyData

/**
 * The body content of the MobileCard
 */
internal class MobileCardBodyContent(
    private val body: MobileCardBodyData,
    private val colors: CardColorSet,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        mobileCardBody(body, colors)
    }
}
