/*
 * Composable screens for the profile area: the profile list, its menu rows, and three web pages.
 * The data privacy statement, EULA and feedback screens each build a URL and hand it to WebScreen
 * along with a title resource. ProfileScreen reads the state of ProfileViewModel and keeps only
 * its HeaderBase models. It passes them, with the navigation controller, the view model and the
 * sign-out callback, to ProfileScreenContent. Each menu row draws a FioriObjectCell whose click
 * handler comes from a helper given the view model and the navigation controller. Sign-out is the
 * exception: it takes its label and its handler from the caller.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import model.DividerItem
import model.SettingsItem as HeaderSpacerItem
import app.ui.model.HeaderBase
import model.SignOutItem as ProfileMenuItem
import model.FeedbackItem as SectionFooterItem
import model.EulaItem as SectionSpacerItem
import model.DataPrivacyItem as SectionTitleItem
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.Screen
import com.sap.ariba.ibx.sarm.presentation.common.ScreenTopBar
import com.sap.ariba.ibx.sarm.presentation.screen.web.WebScreen
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration as i
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.colors
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
fun DataPrivacyStatementScreen(navHostController: NavHostController) {
    // Despite its name, this holds the current Configuration. locales[0] is the user's
    // top-priority locale, and only its language code decides which asset is shown.
    val context = LocalConfiguration.current
    val language = context.locales[0].language
    // For example, a device locale of vi-VN gives "vi" and the Vietnam file, while en-US or any
    // unlisted language falls back to the general statement.
    val assetName = when (language) {
        "vi" -> "SARM_DataPrivacyStatement_Vietnam.html"
        "ms" -> "SARM_DataPrivacyStatement_Malaysia.html"
        else -> "SARM_DataPrivacyStatement_General.html"
    }
    // This URL scheme addresses files bundled in the app's assets folder, so the asset name above
    // must match a file that ships there.
    val url = "file:///android_asset/$assetName"

    WebScreen(
        navHostController = navHostController,
        titleResId = R.string.label_profile_menu_item_data_privacy_statement,
        url = url
    )
}

@Composable
fun EulaScreen(navHostController: NavHostController) {
    // Uses the same bundled-asset scheme as the privacy statement, but with one file for every
    // locale.
    val url = "file:///android_asset/SARM_EULA.html"
    WebScreen(
        navHostController = navHostController,
        titleResId = R.string.title_eula,
        url = url
    )
}

@Composable
fun FeedbackScreen(navHostController: NavHostController) {
    // Resolved through Hilt for the nearest ViewModelStoreOwner, so it is the instance any other
    // caller under the same owner receives.
    val viewModel = hiltViewModel<ProfileHeaderViewModel>()
    val userKind = viewModel.userKind
    // userKind is passed as the format argument of the string resource whose id the view model
    // exposes, and the formatted text becomes the URL given to WebScreen.
    val url = stringResource(id = viewModel.titleResId, userKind)
    WebScreen(
        navHostController = navHostController,
        titleResId = R.string.title_feedback,
        url = url)
}

@Composable
fun ProfileScreen(navHostController: NavHostController, onClick: () -> Unit) {
    // Obtained through Hilt for the current ViewModelStoreOwner, and its state is built once in
    // its init block.
    val screenState = hiltViewModel<ProfileViewModel>()
    val topAppBarConfiguration = i(TopAppBarType.SMALL, TitleAlignment.START_ALIGNED)
    val toolbarState = rememberFioriToolbarState(topAppBarConfiguration, FioriScrollStrategy.Pinned)
    // collectAsState subscribes while this is composed. The flow never emits after its initial
    // value, so this reads a fixed state.
    val uiState by screenState.uiState.collectAsState()
    // The unchecked cast throws ClassCastException if the content state ever holds anything other
    // than ProfileContent.
    val screenContent = uiState.contentState.content as ProfileContent
    val toolbarScaffoldState = rememberFioriToolbarScaffoldState(toolbarState.value)
    Screen(
        navHostController,
        toolbarScaffoldState.value,
        false,
        topAppBar = {
            ScreenTopBar(
                navHostController = navHostController,
                topAppBarConfiguration = topAppBarConfiguration,
                scaffoldState = toolbarScaffoldState
            )
        },
        // The header (the user's initials on a filled circle, name and email) and the menu rows.
        content = {
            ProfileScreenContent(
                screenContent.uiModels.filterIsInstance<HeaderBase>().toMutableList(),
                navHostController,
                screenState,
                onClick,
            )(PaddingValues())
        }
    )
}

@Composable
fun ProfileMenuItemDataPrivacySettings(
    navController: NavHostController,
    screenState: ProfileViewModel
) {
    // The long positional argument list is the same in every menu row here, and only the headline
    // string and the click handler differ. A change to the cell's layout or flags must therefore
    // be repeated in each row.
    FioriObjectCell(
        cellData = FioriObjectCellData(
            stringResource(R.string.label_profile_menu_item_data_privacy_settings),
            null, null, null, null, null, null, null, null,
            emptyList(), null, true, false,
            null, null, null, null, null, null, null,
            true, mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), "", mutableStateOf(false),
            CellType.OBJECT,
            null, null, null, null, null, null, null, null, null
        ),
        onClick = ProfileMenuItemDataPrivacySettingsOnClick(screenState, navController)
    )
}

@Composable
fun ProfileMenuItemEula(
    navController: NavHostController,
    screenState: ProfileViewModel
) {
    // Same cell data as the other rows, labelled with the EULA string. The click handler is
    // created during composition from the view model and the navigation controller.
    FioriObjectCell(
        cellData = FioriObjectCellData(
            stringResource(R.string.label_profile_menu_item_eula),
            null, null, null, null, null, null, null, null,
            emptyList(), null, true, false,
            null, null, null, null, null, null, null,
            true, mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), "", mutableStateOf(false),
            CellType.OBJECT,
            null, null, null, null, null, null, null, null, null
        ),
        onClick = ProfileMenuItemEulaOnClick(screenState, navController)
    )
}

@Composable
fun ProfileMenuItemFeedback(
    navController: NavHostController,
    screenState: ProfileViewModel
) {
    // Same cell data as the other rows, labelled with the feedback string. Its handler is built
    // from the view model and the navigation controller, like the rows above.
    FioriObjectCell(
        cellData = FioriObjectCellData(
            stringResource(R.string.label_profile_menu_item_feedback),
            null, null, null, null, null, null, null, null,
            emptyList(), null, true, false,
            null, null, null, null, null, null, null,
            true, mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), "", mutableStateOf(false),
            CellType.OBJECT,
            null, null, null, null, null, null, null, null, null
        ),
        onClick = ProfileMenuItemFeedbackOnClick(screenState, navController)
    )
}

@Composable
fun ProfileMenuItemSettings(
    navController: NavHostController,
    screenState: ProfileViewModel
) {
    // Uses the general profile settings label rather than a menu-item label, and otherwise matches
    // the other rows.
    FioriObjectCell(
        cellData = FioriObjectCellData(
            stringResource(R.string.label_profile_settings),
            null, null, null, null, null, null, null, null,
            emptyList(), null, true, false,
            null, null, null, null, null, null, null,
            true, mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), "", mutableStateOf(false),
            CellType.OBJECT,
            null, null, null, null, null, null, null, null, null
        ),
        onClick = ProfileMenuItemSettingsOnClick(screenState, navController)
    )
}

@Composable
fun ProfileMenuItemSignOut(
    @StringRes labelResId: Int,
    onClick: () -> Unit
) {
    // Unlike the other rows, the label resource and the click handler both come from the caller.
    // The headline is drawn in the theme's negativeLabel colour.
    FioriObjectCell(
        cellData = FioriObjectCellData(
            stringResource(id = labelResId),
            null, null, null, null, null, null, null, null,
            emptyList(), null, true, false,
            null, null, null, null, null, null, null,
            true, mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), "", mutableStateOf(false),
            CellType.OBJECT,
            null, null, null, null, null, null, null, null, null
        ),
        onClick = onClick,
        colors = colors(
            headlineColor = FioriTheme.colors.negativeLabel,
        )
    )
}
