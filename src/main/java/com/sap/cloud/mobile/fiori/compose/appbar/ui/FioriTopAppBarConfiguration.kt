/*
 * Holds a top app bar's type and title alignment; defaults: small, start-aligned.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

data class FioriTopAppBarConfiguration(
    val type: TopAppBarType = TopAppBarType.SMALL,
    val titleAlignment: TitleAlignment = TitleAlignment.START_ALIGNED
)
