package com.google.android.gms.internal.mlkit_vision_common

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** The app's text styles under their short name: [a] is the body text of a details sheet, [d] a large headline. */
object f4_2 {
    @Composable
    fun a(): TextStyle = FioriTheme.typography.bodyLarge

    @Composable
    fun d(): TextStyle = FioriTheme.typography.headlineLarge

    /** The title of a product's details. */
    @Composable
    fun f(): TextStyle = FioriTheme.typography.titleLarge

    /** A message's heading (the site change's no-buyer-rights screen). */
    @Composable
    fun i(): TextStyle = FioriTheme.typography.headlineSmall

    /** A message's text under its heading. */
    @Composable
    fun k(): TextStyle = FioriTheme.typography.bodyMedium
}
