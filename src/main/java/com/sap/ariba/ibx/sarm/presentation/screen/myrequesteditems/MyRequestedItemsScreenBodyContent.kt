/*
 * Adapts MyRequestedItemsScreen to a no-argument composable lambda by storing its navigation
 * controller, first-page ViewModel, screen ViewModel and loading flag. showLoading is fixed when
 * this instance is built, so a changed flag only takes effect through a new instance.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel

internal class MyRequestedItemsScreenBodyContent(
    private val navController: NavHostController,
    private val actions: RequestedItemsFirstPageViewModel,
    private val viewModel: MyRequestedItemsViewModel,
    private val showLoading: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MyRequestedItemsScreen(
            navController = navController,
            actions = actions,
            viewModel = viewModel,
            showLoading = showLoading
        )
    }
}
