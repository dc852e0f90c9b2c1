package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.ui.unit.dp

/** The spacings the screens of the second shopping experience share. */
object Sizes {
    /** The padding around a full-screen state. */
    val defaultSize = 16.dp
}
