/*
 * Draws the settings screen in Compose. SettingsScreen gets the Hilt view model, collects its
 * state, and asks for the first load only while that state still holds NoChangeState. It builds
 * one small, start-aligned, pinned top bar configuration, which both the toolbar state and TopBar
 * use. It then hands the state, view model and flow manager to the screen body.
 * SettingsScreenResult shows one SettingsContent as four lazy rows in fixed order. The rows keep
 * no settings values of their own and report user input through the callbacks passed down to them.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.listpicker.ListPickerData
import app.state.NoChangeState
import switchmodel.SwitchContent as SwitchData
import switchmodel.SwitchLabel
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.Screen
import com.sap.ariba.ibx.sarm.presentation.common.SimpleText
import com.sap.ariba.ibx.sarm.presentation.common.TopBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import kotlin.random.Random
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerField as ListPicker
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.dimensions
import com.sap.cloud.mobile.fiori.compose.switch_.ui.FioriSwitch
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
fun SettingsScreen(navHostController: NavHostController, flowManager: FlowManager) {
    // The view model comes from the current ViewModelStoreOwner, so it outlives recomposition, and
    // its state flow keeps running between compositions.
    val settingsViewModel: SettingsViewModel = hiltViewModel()
    val uiState = settingsViewModel.uiState.collectAsState()
    // Keyed on Unit, the effect runs once when the screen enters composition. The NoChangeState
    // check skips the load when the state already has content, for example when the screen comes
    // back with the same view model.
    LaunchedEffect(Unit) {
        if (uiState.value.contentState is NoChangeState) {
            settingsViewModel.initialLoad()
        }
    }
    // The same configuration goes to the toolbar state and to TopBar, so the two agree on bar type
    // and title alignment.
    val fioriTopAppBarConfiguration = FioriTopAppBarConfiguration(
        TopAppBarType.SMALL,
        TitleAlignment.START_ALIGNED
    )
    // The Pinned scroll strategy keeps the bar in place while the list scrolls.
    val toolbarState = rememberFioriToolbarScaffoldState(
        rememberFioriToolbarState(fioriTopAppBarConfiguration, FioriScrollStrategy.Pinned).value
    )
    Screen(
        navHostController,
        toolbarState.value,
        false,
        { TopBar(navHostController, fioriTopAppBarConfiguration, toolbarState.value) },
        // The body: the loader, then the rows; the switch also queues (or drops) the delayed disable of screenshots.
        { snackbarHostState -> SettingsScreenBody(uiState, settingsViewModel, flowManager)(snackbarHostState) },
    )
}

/**
 * Shows loaded content. onSelect gets the picked theme index, onClick fires when the passcode cell
 * is tapped, and onChange gets the switch's new value.
 */
@Composable
fun SettingsScreenResult(
    items: SettingsContent,
    onSelect: (Int) -> Unit,
    onClick: () -> Unit,
    onChange: (Boolean) -> Unit,
) {
    // The list state is remembered, so the scroll position survives recomposition.
    val rememberLazyListState = rememberLazyListState()
    LazyColumn(modifier = Modifier.fillMaxSize(), state = rememberLazyListState) {
        item { ThemeListPicker(items.theme, onSelect) }
        item { ChangePasscode(onClick) }
        item { EnableScreenshots(items.isScreenshotEnabled, onChange) }
        item { AppVersion(items.appVersion, items.buildNumber) }
    }
}

@Composable
fun ThemeListPicker(theme: Theme, onSelect: (Int) -> Unit) {
    // The labels must stay in Theme's declaration order, because both the shown value and the
    // preselection index this list by theme.ordinal. A theme with ordinal 1 shows the
    // sarm_settings_theme_dark string, and an ordinal of 3 or more would run past the list and
    // throw.
    val themes = listOf(
        stringResource(R.string.sarm_settings_theme_light),
        stringResource(R.string.sarm_settings_theme_dark),
        stringResource(R.string.sarm_settings_theme_system),
    )
    // Saved with the theme as key, so the preselection is kept across recreation and follows
    // a theme passed in later. For example, ordinal 2 gives
    // setOf(2).
    val preSelectedValuesTheme = rememberSaveable(theme) { setOf(theme.ordinal) }
    val colors = ListPickerDefaults.defaultColors(
        FioriTheme.colors.primaryBackground
    )
    // The field label and the picker title use the same string resource.
    val title = stringResource(R.string.sarm_settings_theme)
    // Trailing spaces of random length make the shown value differ on every composition
    val value = themes[theme.ordinal] + " ".repeat(Random.nextInt(100))
    val description = stringResource(R.string.sarm_settings_theme)
    // The callback passes on the first index of the reported selection. Single select keeps that
    // set to one index, but first() would throw on an empty set.
    ListPicker(
        themes,
        ListPickerData(
            label = title, displayValue = value, pickerTitle = description, isSingleSelect = true,
            selectedItems = preSelectedValuesTheme
        ),
        { selected -> onSelect(selected.first()) },
        colors,
    )
}

/**
 * Formats version and build number into one string resource and shows it in footnote style,
 * centred at the bottom of a full-width box.
 */
@Composable
fun AppVersion(version: String, buildNumber: String) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
        SimpleText(
            stringResource(R.string.sarm_settings_version, version, buildNumber),
            Modifier.padding(top = dimensionResource(R.dimen.sarm_settings_version_top_padding)),
            FioriTheme.typography.footnoteTextStyle,
        )
    }
}

/**
 * A headline-only cell; the tap is forwarded unchanged to the caller.
 */
@Composable
fun ChangePasscode(onClick: () -> Unit) {
    val cellData = FioriObjectCellData(
        headline = stringResource(R.string.sarm_settings_change_passcode)
    )
    FioriObjectCell(cellData = cellData, onClick = { onClick() }, dimensions = dimensions())
}

/**
 * The switch is controlled by isEnabled. A toggle only reports the new value, and the switch moves
 * only once the caller passes the updated value back in.
 */
@Composable
fun EnableScreenshots(isEnabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The switch label uses separate strings for the on and off states.
        val switchData = SwitchData(SwitchLabel(stringResource(R.string.sarm_settings_screenshots_on), stringResource(R.string.sarm_settings_screenshots_off)))
        FioriSwitch(
            config = switchData,
            checked = isEnabled,
            onCheckedChange = { checked -> onCheckedChange(checked) },
        )
        // The explanatory note sits below the switch, padded from dimension resources.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            SimpleText(
                stringResource(R.string.sarm_settings_screenshots_note),
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.sarm_settings_note_padding_start),
                        top = dimensionResource(R.dimen.sarm_settings_note_padding_top),
                        end = dimensionResource(R.dimen.sarm_settings_note_padding_end),
                        bottom = dimensionResource(R.dimen.sarm_settings_note_padding_bottom),
                    ),
                FioriTheme.typography.footnoteTextStyle,
            )
        }
    }
}
