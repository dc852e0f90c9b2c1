/*
 * Supplies the profile screen's top app bar as a composable function object. It passes the title,
 * the toolbar state read from the scaffold state and the optional app bar configuration to
 * TopAppBar.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController as NavController
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration

internal class ProfileScreenTopAppBarContent(
    private val appBarState: FioriTopAppBarConfiguration?,
    private val scaffoldState: State<FioriScaffoldState>,
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The title string and the icon come from this app's resources.
        TopAppBar(
            title = stringResource(id = R.string.me),
            toolbarState = scaffoldState.value.toolbarState,
            appBarState = appBarState,
            firstNavigationIcon = R.drawable.ic_fiori_decline,
        ) {
            // The trailing lambda handed to TopAppBar pops the navigation back stack, which
            // returns to the previous destination.
            navController.popBackStack()
        }
    }
}
