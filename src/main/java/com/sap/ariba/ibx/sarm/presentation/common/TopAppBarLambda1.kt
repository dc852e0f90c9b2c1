package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.appbar.ui.h_2
import com.sap.cloud.mobile.fiori.compose.appbar.ui.i

/**
 * Arguments are positional, so this order must match TopAppBar's parameter order exactly.
 */
class TopAppBarLambda1(
    private val title: String,
    private val subtitle: String,
    private val colors: h_2,
    private val config: i,
    private val navFlags: Int,
    private val content: () -> Unit
) {
    @Composable
    @JvmName(name = "invoke")
    operator fun invoke() {
        TopAppBar(title, subtitle, colors, config, navFlags, content)
    }
}
