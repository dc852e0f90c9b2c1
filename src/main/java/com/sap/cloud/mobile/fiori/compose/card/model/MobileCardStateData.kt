package com.sap.cloud.mobile.fiori.compose.card.model

import button.ButtonConfig
import app.telmenia.FioriTelmeNiaData

/**
 * telmeNiaData has no default and must be passed, even as null; displayMode defaults to
 * ENTIRE_CARD.
 */
public data class MobileCardStateData(
    public val title: String = "",
    public val telmeNiaData: FioriTelmeNiaData?,
    public val description: String? = null,
    public val image: CharSequence? = null,
    public val buttonContent: ButtonConfig? = null,
    public val buttonOnClick: (() -> Unit)? = null,
    public val displayMode: MobileCardStateDisplayMode = MobileCardStateDisplayMode.ENTIRE_CARD
)
