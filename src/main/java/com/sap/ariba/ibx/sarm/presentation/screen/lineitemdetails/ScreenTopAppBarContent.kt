/*
 * Builds the screen's top app bar with a fixed title and a subtitle formatted from the given
 * string.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration as i

internal class ScreenTopAppBarContent(
    private val subtitle: String,
    private val appBarConfiguration: i,
    private val toolbarState: MutableState<FioriScaffoldState>,
    private val navController: NavHostController,
) {
    @Composable
    fun Content() {
        // The subtitle string fills the format argument of the subtitle resource. Reading
        // toolbarState.value here means assigning a new state value recomposes the bar. Each
        // composition creates a fresh NavigateBackAction, and tapping the navigation icon pops the
        // back stack.
        TopAppBar(
            title = stringResource(R.string.sarm_line_item_details_title),
            subTitle = stringResource(R.string.sarm_line_item_subtitle, subtitle),
            toolbarState = toolbarState.value.a,
            configuration = appBarConfiguration,
            navigationIcon = R.drawable.lh_develop_14_backinrtlmirror_softwareicon_withbackground_8x8_5b6f8046b7be676de6c3d49c5ebd265b321cfaa648787273df473b7be52295b6,
            navigationClick = NavigateBackAction(navController),
        )
    }
}
