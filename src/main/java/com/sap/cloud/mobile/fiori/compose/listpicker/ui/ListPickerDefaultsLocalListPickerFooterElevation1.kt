package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Supplies the default elevation of the list picker footer.
 */
internal val defaultListPickerFooterElevation: () -> Dp = { 3.dp }
