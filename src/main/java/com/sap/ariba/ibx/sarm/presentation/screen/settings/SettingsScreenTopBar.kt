/*
 * Renders the settings top app bar with a localized title, a back icon and the given Fiori bar
 * configuration. Tapping the icon pops the navigation back stack.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration as i

class SettingsScreenTopBar(
    val topAppBarState: i,
    val toolbarState: State<FioriScaffoldState>,
    val navController: NavHostController
)

@Composable
internal operator fun SettingsScreenTopBar.invoke() {
    /**
     * Reading toolbarState.value during composition makes the bar recompose on scaffold state
     * changes. popBackStack returns false and changes nothing when there is no entry to pop.
     */
    TopAppBar(
        title = stringResource(R.string.scr_title_settings),
        toolbarState = toolbarState.value.a,
        toolbarConfiguration = topAppBarState,
        navigationIcon = R.drawable.fiori_icon_d_back,
        onNavigation = { navController.popBackStack() }
    )
}
