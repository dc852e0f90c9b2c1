package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.graphics.Color

/** Laid over a disabled switch row to fade it. */
val DisabledOverlayColor = Color.White.copy(alpha = 0.5f)

/** The ripple of a switch that is on (the Fiori tint) and of one that is off (a neutral grey). */
val RippleCheckedColor = Color(0xFF0070F2)
val RippleUncheckedColor = Color(0xFF556B82)
