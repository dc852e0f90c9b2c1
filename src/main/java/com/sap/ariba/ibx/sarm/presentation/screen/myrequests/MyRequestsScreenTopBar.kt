/*
 * Draws the main toolbar with the localized requests title, the given app bar configuration and
 * the current scaffold state.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.MainToolbar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration

internal class MyRequestsScreenTopBar(
    val appBarParams: FioriTopAppBarConfiguration,
    val appBarStateHolder: State<FioriScaffoldState>
) {
    @Composable
    operator fun invoke() {
        val screenTitle = stringResource(R.string.requests)
        // Reading value from the holder during composition makes the toolbar recompose when the
        // scaffold state changes.
        val appBarState = appBarStateHolder.value.a
        MainToolbar(screenTitle, appBarParams, appBarState)
    }
}
