package com.sap.ariba.ibx.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** A label in [textStyle] (its colour too), on one line. */
@Composable
fun LabelText(text: String, textStyle: TextStyle) {
    Text(text, style = textStyle, maxLines = 1)
}
