package com.sap.ariba.ibx.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * App theme that wraps the Fiori theme and provides Dimens
 * chosen by the display size of the current context.
 */
@Composable
fun fioriAppTheme(
    appUsesDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit,
) {
    val context = LocalContext.current

    // remember has no keys, so the dimens are chosen once and kept even if the context changes
    // later.
    val dimens = remember {
        if (ScreenQueries.isTablet(context)) {
            Dimens.spacing8
        } else {
            Dimens.noSpacing
        }
    }
    // Provided outside FioriHorizonTheme, so both the theme and content read these dimens.
    CompositionLocalProvider(
        value = Dimens.localDimens provides dimens // Custom global UI variable
    ) {
        FioriHorizonTheme(darkTheme = appUsesDarkTheme) {
            content()
        }
    }
}
