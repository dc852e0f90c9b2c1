package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import app.textfield.FioriTextFieldIcon

// Slot showing the trailing icon; no slot without an icon.
internal fun trainingIcon(
  icon: FioriTextFieldIcon?,
  colors: FioriTextFieldColors,
  shapes: TextFieldDimensions,
  items: ArrayList<PopupMenuItem>,
): (@Composable () -> Unit)? = icon?.let {
  { LeadingTrailingIcon(icon = it, colors = colors, shapes = shapes, items = items) }
}
