package com.sap.ariba.ibx.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.ActionOnlyNavDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.compose.components.MainToolbar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.h_2
import com.sap.cloud.mobile.fiori.compose.appbar.ui.i
import app.action.AvatarLinkTapped
import app.action.CartTapped
import app.screen.PersonaBasedScreenUiData

class HomeToolbarContent(
    private val appBarConfig: i,
    private val appBarStateHolder: State<h_2>,
    private val uiStateHolder: State<PersonaBasedScreenUiData>,
    private val fragment: HomeFragment,
) {

    @Composable
    operator fun invoke() {

        // Reading both holders' value here makes the toolbar recompose whenever either state
        // changes.
        MainToolbar(
            stringResource(R.string.orders_header_title),
            appBarStateHolder.value,
            appBarConfig,
            uiStateHolder.value.toolbarState,
            {
                // Logging happens before navigate, so the tap is recorded even if navigate throws
                // for an action unreachable from the current destination.
                fragment.navigator.logger.log(AvatarLinkTapped)
                fragment.navigator.navController.navigate(ActionOnlyNavDirections(R.id.action_profile_from_home))

            }, {
                fragment.navigator.logger.log(CartTapped)
                fragment.navigator.navController.navigate(ActionOnlyNavDirections(R.id.action_Cart_from_home))
            })
    }
}
