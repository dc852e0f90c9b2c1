/*
 * Stores the title, config and colors, and draws MainToolbar with them when invoked during
 * composition.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration

class MainToolbarLambda2(
    private val title: String,
    private val config: FioriTopAppBarConfiguration,
    private val colors: FioriToolbarState
) {
    @Composable
    @JvmName(name = "invoke")
    operator fun invoke() {
        // The arguments are positional, so their order must match MainToolbar's first three
        // parameters.
        MainToolbar(title, config, colors)
    }
}
