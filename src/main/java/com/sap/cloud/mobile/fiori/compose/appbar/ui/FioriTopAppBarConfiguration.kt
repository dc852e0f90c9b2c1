package com.sap.cloud.mobile.fiori.compose.appbar.ui

/**
 * Defaults describe a small toolbar with a start-aligned title.
 */
internal data class FioriTopAppBarConfiguration(
    val type: TopAppBarType = TopAppBarType.SMALL,
    val alignment: TitleAlignment = TitleAlignment.START_ALIGNED
)
