package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.appbar.ui.h_2
import com.sap.cloud.mobile.fiori.compose.appbar.ui.i

/**
 * Arguments are positional, so they must stay in MainToolbar's first three parameter positions.
 */
class MainToolbarLambda2(
    private val title: String,
    private val config: i,
    private val colors: h_2
) {
    @Composable
    @JvmName(name = "invoke")
    operator fun invoke() {
        MainToolbar(title, config, colors)
    }
}
