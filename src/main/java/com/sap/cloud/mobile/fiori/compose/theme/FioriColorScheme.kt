package com.sap.cloud.mobile.fiori.compose.theme

import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * The colours of the enclosing FioriHorizonTheme, as the components read them.
 */
@Composable
fun fioriColorScheme(): FioriHorizonAttributes = LocalFioriHorizonAttributes.current

/**
 * Whether the device asks for high-contrast text (the system accessibility setting); components then
 * draw borders instead of shadows.
 */
@Composable
fun isHighContrastTheme(): Boolean =
    Settings.Secure.getInt(LocalContext.current.contentResolver, "high_text_contrast_enabled", 0) == 1
