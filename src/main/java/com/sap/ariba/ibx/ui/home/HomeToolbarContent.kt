/*
 * Builds the home toolbar from the orders header title and the toolbarState of the shared UI
 * state. Tapping the avatar or the cart first logs the matching action through the fragment's
 * navigator logger, then navigates through safeNavigator to the profile or cart destination from
 * home; in both handlers logging comes before navigation.
 */
package com.sap.ariba.ibx.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.ActionOnlyNavDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.compose.components.MainToolbar
import app.action.AvatarLinkTapped
import app.action.CartTapped
import app.screen.PersonaBasedScreenUiData

class HomeToolbarContent(
    private val uiStateHolder: State<PersonaBasedScreenUiData>,
    private val fragment: HomeFragment,
) {

    @Composable
    operator fun invoke() {

        // Reading the holder's value here makes the toolbar recompose whenever the state changes.
        MainToolbar(
            stringResource(R.string.orders_header_title),
            uiStateHolder.value.toolbarState,
            {
                fragment.navigator.logger.log(AvatarLinkTapped)
                fragment.navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_profile_from_home))

            }, {
                fragment.navigator.logger.log(CartTapped)
                fragment.navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_Cart_from_home))
            })
    }
}
