package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.iconPainter
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** Overflow icon of the main header; it is tinted with the theme color, not the given one. */
internal val OverflowIconLambda: @Composable (Modifier, Color) -> Unit =
  { _: Modifier, _: Color ->
              Icon(
                painter = iconPainter(FioriIcon(2131231764, 14, 0L, null, null)),
                contentDescription = a7_2.c(currentComposer, R.string.MORE_OPTIONS),
                tint = FioriTheme.horizonAttributes.contentColor
              )
            }
