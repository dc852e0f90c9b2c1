package com.sap.ariba.ibx.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacing ([Dimens.localDimens]) in the form the package screen reads it. */
object LocalDimens {
    val current: ScreenDimens
        @Composable @ReadOnlyComposable get() = ScreenDimens(Dimens.localDimens.current.value.dp)
}

/** The side margin of a list's rows: the theme's spacing (8dp on tablets, none on phones). */
class ScreenDimens(val horizontalPadding: Dp)
