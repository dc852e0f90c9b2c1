package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.runtime.Composable

/** The colours of the enclosing Fiori theme (its attributes). */
@Composable
fun themeColors(): FioriHorizonAttributes = FioriTheme.attributes
