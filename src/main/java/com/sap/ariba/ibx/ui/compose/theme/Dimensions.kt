package com.sap.ariba.ibx.ui.compose.theme

import androidx.compose.ui.unit.dp

/** The sizes of the app's own compact fields (the quantity stepper's number): their inner padding and corners. */
object Dimensions {
    val padding = 4.dp
    val cornerRadius = 4.dp
}
