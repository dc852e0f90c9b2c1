/*
 * Composable top app bar for the requisitions screen, built from the given Fiori bar configuration
 * and the toolbar state held in the scaffold state.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State as U
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration as i

@Composable
internal fun RequisitionsScreenTopBarContent(
    topBar: i,
    uiState: U<FioriScaffoldState>,
    navController: NavHostController
) {
    // Reading uiState.value here makes the bar recompose whenever the scaffold state changes. The
    // title comes from the events_title string, and tapping the back icon pops the navigation back
    // stack.
    TopAppBar(
        title = stringResource(R.string.events_title),
        toolbarState = uiState.value.a,
        configuration = topBar,
        navigationIcon = R.drawable.svg_plugins_scanner_back_navigation,
        navigationClick = { navController.popBackStack() }
    )
}
