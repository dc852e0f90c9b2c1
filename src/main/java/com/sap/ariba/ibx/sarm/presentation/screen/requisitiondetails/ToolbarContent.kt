/*
 * Draws the details top app bar with a localized title, the given configuration and the toolbar
 * state taken from the scaffold state. Tapping the close icon pops the back stack, which leaves
 * this screen.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration as i

internal class ToolbarContent(
    val topBarConfig: i,
    val uiState: MutableState<FioriScaffoldState>,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        val title = stringResource(R.string.requisition_details)
        // toolbarState is read from uiState.value on each composition, so assigning a new scaffold
        // state updates the bar.
        TopAppBar(
            title,
            toolbarState = uiState.value.toolbarState,
            configuration = topBarConfig,
            navigationIcon = R.drawable.close,
            navigationClick = {
                navController.popBackStack()
            }
        )
    }
}
