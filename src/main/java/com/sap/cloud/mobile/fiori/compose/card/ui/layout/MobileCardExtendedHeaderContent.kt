/*
 * Internal composable entry point that hands the extended header data, layout checks and color
 * set, in the same order, to mobileCardExtendedHeader.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderData

@Composable
internal fun MobileCardExtendedHeader (
    cardDetail: MobileCardExtendedHeaderData,
    headerKpi: CardLayoutChecks,
    headerStyle: CardColorSet
) {
    mobileCardExtendedHeader(cardDetail, headerKpi, headerStyle)
}
