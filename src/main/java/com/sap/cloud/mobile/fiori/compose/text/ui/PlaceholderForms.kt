package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.textfield.FioriTextFieldContent

/** [Placeholder] in the colour that [color] holds packed (the form the placeholder slot keeps it in). */
@Composable
fun Placeholder(text: FioriTextFieldContent, color: Long, style: TextStyle) = Placeholder(text, Color(color.toULong()), style)
