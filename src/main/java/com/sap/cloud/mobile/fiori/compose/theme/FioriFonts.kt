package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.text.font.FontFamily

/** The font families of the components: the KPIs' values are set in the platform's sans-serif family. */
object FioriFonts {
    val kpiFontFamily: FontFamily = FontFamily.SansSerif
}
