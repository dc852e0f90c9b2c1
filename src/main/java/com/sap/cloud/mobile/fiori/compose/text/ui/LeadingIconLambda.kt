package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import app.textfield.FioriTextFieldIcon

// Slot showing the leading icon; no slot without an icon.
internal fun leadingIcon(
  icon: FioriTextFieldIcon?,
  colors: FioriTextFieldColors,
  shapes: TextFieldDimensions,
  items: ArrayList<PopupMenuItem>,
): (@Composable () -> Unit)? = icon?.let {
  { LeadingTrailingIcon(false, icon = it, colors = colors, shapes = shapes, items = items) }
}
