/*
 * Composable wrapper that holds the arguments for one mobileCardMainHeader call. Invoking it
 * passes the header data, the i0_2 layoutReady value, the color set and the text styles through
 * unchanged, in that order.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.lifecycle.i0_2
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData

/**
 * Renders the main header section of the mobile card again with the captured arguments.
 */
internal class HeaderKtMobileCardMainHeader2(
    private val mobileCardMainHeaderData: MobileCardMainHeaderData,
    private val layoutReady: i0_2,
    private val headerColorSet: CardColorSet,
    private val headerTextStyles: CardTextStyles,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        mobileCardMainHeader(
            mobileCardMainHeaderData,
            layoutReady,
            headerColorSet,
            headerTextStyles
        )
    }
}
