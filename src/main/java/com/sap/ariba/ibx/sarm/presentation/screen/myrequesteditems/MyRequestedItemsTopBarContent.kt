/*
 * Builds the screen's top app bar from a fixed title string, the given bar configuration and the
 * current scaffold state.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration as i

internal class MyRequestedItemsTopBarContent(
    private val topBarState: i,
    private val titleState: State<FioriScaffoldState>,
    private val navController: NavHostController,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TopAppBar(
            title = stringResource(R.string.my_requested_items_title),
            toolbarState = titleState.value.a,
            configuration = topBarState,
            navigationIcon = R.drawable.ic_search_filter,
            navigationClick = NavigateBackAction(navController = navController)
        )
    }
}
