/*
 * Runs a settings screen that mixes view-bound rows with Compose pickers. onViewCreated writes the
 * version line, then starts two collectors of the view model's uiState, both tied to the view
 * lifecycle. One sets the screenshot switch and which rows show; the other rebuilds the Compose
 * area with the theme picker and a single- or multi-site picker. Toggling the screenshot switch
 * first stores a preference, then sets or lifts the screen restriction, then queues or cancels a
 * task. A site picked from the multi-site list takes effect only after the change-site dialog is
 * confirmed, when the navigator switches realm.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.sap.ariba.ibx.ui.profile.settings

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import button.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.global.mobileservice.version.VersionDigitName
import com.sap.ariba.ibx.global.mobileservice.version.VersionNumber
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.navigation.RealmNavigator
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme as AppTheme
import com.sap.ariba.ibx.ui.profile.settings.compose.SiteChangeDialog as ChangeSiteDialog
import com.sap.ariba.ibx.ui.profile.settings.compose.SiteInfoDialog as InfoDialog
import com.sap.ariba.ibx.ui.profile.settings.compose.ThemeListPicker as ThemePicker
import com.sap.cloud.mobile.fiori.compose.footer.ActionMode
import com.sap.cloud.mobile.fiori.compose.footer.PersistentFooter
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.CommitSelection
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerField
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerState
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerColors
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.rememberListPickerState
import com.sap.cloud.mobile.fiori.formcell.FormCell
import dagger.hilt.android.AndroidEntryPoint
import app.screen.UiState
import androidx.compose.material3.ExperimentalMaterial3Api
import com.sap.ariba.ibx.ui.profile.settings.Hilt_SettingsFragment as BaseBindingFragment
import databinding.SettingsBinding
import java.util.LinkedHashSet
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import logging.Logger
import network.NetworkDataHolder
import security.ScreenshotRestriction
import app.tasks.DisableScreenShotAction

/**
 * The base class is given SettingsBinding::inflate; initView, displayScreen and
 * setupSettingsCompose reach the binding only from onViewCreated on or from collectors tied to the
 * view lifecycle, so the views exist when they run.
 */
@AndroidEntryPoint
class SettingsFragment : BaseBindingFragment<SettingsBinding>(SettingsBinding::inflate) {

    /**
     * The JVM getter is named settingsViewModel so it does not clash with the explicit
     * getViewModel() below, which would otherwise compile to the same signature. viewModels()
     * creates the model lazily on first read and scopes it to this fragment.
     */
    @get:JvmName("settingsViewModel")
    internal val viewModel: SettingsViewModel by viewModels()


    /**
     * Fixed at false, so isBottomNavVisible() answers false for this screen.
     */
    private val isBottomNavVisible: Boolean = false
    override fun isBottomNavVisible() = isBottomNavVisible

    /**
     * Hilt sets these lateinit fields during injection; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var networkDataHolder: NetworkDataHolder

    @Inject
    lateinit var navigator: RealmNavigator

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var logger: Logger

    /**
     * Read only by addVersion, which asks it for the patch-level version name.
     */
    @Inject
    lateinit var appVersion: VersionNumber

    /**
     * Returns the same lazily created model as the property. Every use of the model in this file
     * goes through this call.
     */
    internal fun getViewModel(): SettingsViewModel = viewModel

    override fun applyInsets() {
        super.applyInsets()
        // Runs after the base class's insets, then pads binding.main's bottom through the
        // navigation-bar helper.
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.main)
    }

    private fun initViewModel() {
        // Runs once per view creation, before the collector below is launched.
        getViewModel().checkPasscodePolicy()
        val uiState = getViewModel().uiState
        val lifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle suspends until the view reaches STARTED, cancels the collect on
        // STOPPED and restarts it on the next start. The job ends when the view lifecycle is
        // destroyed, so displayScreen runs only while the view exists.
        lifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { displayScreen(it) }
            }
        }
    }

    private fun initView() {
        binding.apply {
            topAppBar.setNavigationOnClickListener { onBackPressed() }
            // The passcode row; the companion's onFlowClicked makes the same call.
            settingsChangePasscode.setOnClickListener {
                flowManager.startPasscodeChange(requireActivity(), null)
            }
            // The switch's label: the layout can't give it, as the cell reads it by a literal attribute id.
            enableScreenshotsSwitch.setKey(getString(R.string.settings_screenshots))
            // Order matters in the handler: the preference is written first, so the stored flag
            // already matches the switch when the restriction and the task change.
            enableScreenshotsSwitch.setCellValueChangeListener(object : FormCell.CellValueChangeListener<Boolean>() {
                override fun cellChangeHandler(value: Boolean) {
                    val settingsViewModel = getViewModel()
                    (settingsViewModel.preferences as AppPreferencesImpl).sharedPreferences.edit {
                        putBoolean("screenshotEnabled", value)
                    }
                    // Screenshots allowed: lift the restriction and block them again an hour later; otherwise apply it
                    if (value) settingsViewModel.screenSecurity.removeRestriction(ScreenshotRestriction)
                    else settingsViewModel.screenSecurity.addRestriction(ScreenshotRestriction)
                    if (value) settingsViewModel.scheduledTask.enqueueTask(DisableScreenShotAction)
                    else settingsViewModel.scheduledTask.cancelTask(DisableScreenShotAction)
                }
            })
            // Marks the toolbar as a heading for accessibility services, so screen readers can
            // jump to it.
            ViewCompat.setAccessibilityHeading(topAppBar, true)
            ToolbarHelper.padTopByStatusBar(topAppBar)
        }
        // A second, independent collector of the same uiState. Each emission goes to
        // setupSettingsCompose, which hands the compose view new content.
        val uiState = getViewModel().uiState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { setupSettingsCompose(it) }
            }
        }

    }

    /**
     * Both collectors wait for STARTED, which comes after this method returns. By their first
     * emission, addVersion has run and initView's listeners are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addVersion()
        initViewModel()
        initView()
    }

    private fun addVersion() {
        // The version resource is formatted with the patch-level name followed by a fixed number
        // in parentheses.
        binding.version.text = getString(
            R.string.version,
            appVersion.getVersionDigitName(VersionDigitName.PATCH) + " (1013787)"
        )
    }

    /** A state of the view model: a result fills the rows (the lowered collector's kind 1); the others leave them. */
    private suspend fun displayScreen(state: UiState?) = SettingsFlowCollector(this, 1).emit(state)

    /** A state of the view model: a result fills the pickers (the lowered collector's kind 0). */
    private suspend fun setupSettingsCompose(state: UiState?) = SettingsFlowCollector(this, 0).emit(state)

    /**
     * Called with a result's data. A flowType ordinal of 0 hides the passcode row and 1 to 3 show
     * it; any other ordinal leaves its visibility as it was. When isZukunft is true, the security
     * label, its helper text and the switch all hide. Example: ordinal 2 with isZukunft true shows
     * the passcode row but hides the whole screenshot section.
     */
    fun displayScreen(uiData: SettingsUiData) {
        binding.apply {
            enableScreenshotsSwitch.value = uiData.isScreenshotEnabled
            when (uiData.flowType.ordinal) {
                0 -> settingsChangePasscode.isVisible = false
                1, 2, 3 -> settingsChangePasscode.isVisible = true
            }
            settingsSecurityLabel.isVisible = !uiData.isZukunft
            settingEnableScreenRecordingHelperText.isVisible = !uiData.isZukunft
            enableScreenshotsSwitch.isVisible = !uiData.isZukunft
        }
    }

    fun setupSettingsCompose(uiData: SettingsUiData) {
        // Each call replaces the compose view's content with a lambda built from this uiData, so
        // every state emission reaches the pickers.
        binding.settingsComposeView.setContent {
            AppTheme(false) {
                // The theme picker over the site picker (the single or the multi-site one).
                SettingsComposeContent(uiData)
            }
        }
    }

    /**
     * Runs from the footer's done button. The first selected index picks the name from stringList,
     * and an empty selection gives "". A different, non-blank name opens the change-site dialog
     * and returns without committing; the same name or an empty selection commits the picker
     * state. Example: with stringList ["A", "B"] and selectedValue "A", selection {1} gives "B"
     * and opens the dialog, while {0} gives "A" and commits.
     */
    fun handleListChange(
        listPickerState: ListPickerState,
        stringList: List<String>,
        selectedValue: String,
        openChangeSiteDialog: MutableState<Boolean>,
    ) {
        // If more than one index is selected, the first in the set's iteration order counts. An
        // index outside stringList throws IndexOutOfBoundsException.
        val selection: Set<Int> = listPickerState.selectedItems.value
        val selectedItem = if (selection.isNotEmpty()) stringList[selection.first()] else ""
        // A different, non-blank site needs confirmation before the picker closes
        if (selectedItem != selectedValue && !selectedItem.isBlank()) {
            openChangeSiteDialog.value = true
            return
        }
        CommitSelection(listPickerState, null)
    }

    /**
     * Builds the site picker's configuration and hands it to rememberListPickerState. The header
     * and the hint both use the site label, the title is passed through, and initialSelectedItems
     * goes in as the starting selection.
     */
    @Composable
    private fun defaultListPickerState(
        title: CharSequence,
        initialSelectedItems: Set<Int>,
    ): ListPickerState {
        val headerText = stringResource(R.string.settings_site_label)
        val hintText = stringResource(R.string.settings_site_label)
        val searchSettings = SettingsPickerConfig.SearchSettings(30)
        val layoutSettings = SettingsPickerConfig.RowLayout(2, true)
        val buttonSettings = SettingsPickerConfig.ButtonLabels(
            true,
            stringResource(2132017430),
            stringResource(2132017429),
            stringResource(2132017772),
            stringResource(2132017758),
        )
        return rememberListPickerState(
            SettingsPickerConfig.pickerData(
                false, headerText, title, null, hintText, true, true, initialSelectedItems,
                searchSettings, buttonSettings, null, null, layoutSettings, null, false
            )
        )
    }

    /**
     * Only a bottom-sheet picker whose sheet is heading to PartiallyExpanded shifts the footer:
     * the shift is the footer height's raw value minus the sheet offset, truncated. Example: a
     * height of 56 and an offset of 20f give 36. requireOffset throws IllegalStateException if the
     * sheet offset has not been set yet.
     */
    @Composable
    private fun footerYOffset(listPickerState: ListPickerState, footerHeight: Dp): Int =
        if (listPickerState.isBottomSheet && listPickerState.bottomSheetState.targetValue == SheetValue.PartiallyExpanded) {
            (footerHeight.value - listPickerState.bottomSheetState.requireOffset()).toInt()
        } else {
            // A full-screen picker, or a sheet moving to any other value, keeps the footer where
            // its constraint puts it.
            0
        }

    @Composable
    fun FilteredList(
        listPickerState: ListPickerState,
        onSelectionUpdated: (Set<Int>) -> Unit,
        data: List<String>,
        selectedValue: String,
        listData: MutableState<List<String>>,
    ) {
        // remember keeps one requester across recompositions; handing it to the state lets the
        // picker move focus to the search bar.
        val focusRequester = remember { FocusRequester() }
        listPickerState.searchBarFocusRequester = focusRequester
        ScreenQueries.isRightToLeft()
        PaddingValues()
        val searchActive: MutableState<Boolean> = remember { mutableStateOf(false) }
        // A LaunchedEffect keyed on Unit runs once each time this branch enters composition. Focus
        // is therefore requested when searchActive turns true, not on every recomposition.
        if (searchActive.value) {
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
        }
    }

    /**
     * Pins the footer to the layout's bottom and feeds its measured height into footerYOffset,
     * whose result shifts it vertically. Its done button passes the picker state, the list, the
     * shown value and the dialog flag to handleListChange.
     */
    @Composable
    fun ConstraintLayoutScope.Footer(
        footerRef: ConstrainedLayoutReference,
        listPickerState: ListPickerState,
        data: List<String>,
        selectedValue: String,
        openChangeSiteDialog: MutableState<Boolean>,
    ) {
        // Starts at the minimum height. onGloballyPositioned writes the measured height back,
        // which recomposes the footer and recomputes yOffset. An unchanged height writes an equal
        // value and triggers no further recomposition.
        var footerHeight by remember { mutableStateOf(ListPickerDefaults.footerMinHeight) }
        val yOffset = footerYOffset(listPickerState, footerHeight)
        val density = LocalDensity.current
        // onGloballyPositioned sits outside navigationBarsPadding in the chain, so the reported
        // height includes that padding. offset is applied at placement, so the shift does not
        // change the measured size.
        val footerModifier = Modifier
            .defaultMinSize(minHeight = ListPickerDefaults.footerMinHeight)
            .constrainAs(footerRef) { bottom.linkTo(parent.bottom) }
            .offset { IntOffset(0, yOffset) }
            .onGloballyPositioned { coordinates ->
                footerHeight = with(density) { coordinates.size.height.toDp() }
            }
            .navigationBarsPadding()
        Column(footerModifier) {
            PersistentFooter(
                actionMode = ActionMode.OpposingActions,
                endAction = {
                    val buttonText = stringResource(R.string.picker_done)
                    FioriFilledButton(
                        config = ButtonConfig(buttonText),
                        onClick = { handleListChange(listPickerState, data, selectedValue, openChangeSiteDialog) }
                    )
                }
            )
        }
    }

    /**
     * Puts the search field in the Scaffold's top bar and, below it, a ConstraintLayout holding
     * the list and the bottom-pinned footer. The scroll behaviour is wired through nestedScroll so
     * the bar's shadow can follow scrolling.
     */
    @Composable
    private fun ListPickerLayout(
        listPickerState: ListPickerState,
        listData: MutableState<List<String>>,
        displayValue: String,
        data: List<String>,
        showInfoDialog: MutableState<Boolean>,
        openChangeSiteDialog: MutableState<Boolean>,
        onSelectionUpdated: (Set<Int>) -> Unit,
        searchField: @Composable (Modifier) -> Unit,
    ) {
        val progressState = remember { com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState() }
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        // overlappedFraction rises above 0 once content scrolls under the bar, which switches to
        // the scrolled elevation; at rest the bar keeps the default elevation.
        val topBarElevation = if (scrollBehavior.state.overlappedFraction > 0f) ListPickerDefaults.ScrolledElevation else ListPickerDefaults.DefaultElevation
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                Surface(shadowElevation = topBarElevation) {
                    searchField(Modifier.fillMaxWidth())
                }
            },
            content = { innerPadding ->
                ConstraintLayout(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                    // createRef gives the footer the handle that its constrainAs call links to the
                    // parent's bottom.
                    val footerRef = createRef()
                    FilteredList(listPickerState, onSelectionUpdated, data, displayValue, listData)
                    Footer(footerRef, listPickerState, data, displayValue, openChangeSiteDialog)
                }
            },
        )
    }

    /**
     * chosenSite holds a pending choice. While it is non-null the dialog shows; confirming clears
     * it and asks the navigator to switch from the model's realmName to that site, and dismissing
     * only clears it.
     */
    @Composable
    fun MultiRealmListPicker(
        data: List<String>,
    ) {
        // The sites load as the row shows. The row opens the list picker as the theme row does; a site chosen in
        // it waits for the change-site dialog's confirmation, then the realm change screen switches to it.
        LaunchedEffect(Unit) { getViewModel().loadChildRealms() }
        // This uses remember, not rememberSaveable, so a pending choice is dropped on a
        // configuration change.
        var chosenSite by remember { mutableStateOf<String?>(null) }
        chosenSite?.let { site ->
            ChangeSiteDialog({ chosenSite = null; navigator.switchRealm(getViewModel().realmName, site) }, { chosenSite = null })
        }
        val label = stringResource(R.string.settings_site_label)
        // current is read from the model on each recomposition, and its index in data preselects
        // the row. A current site missing from data gives indexOf -1, so the preselection is {-1}.
        // Picking the current site again leaves chosenSite null, and no dialog opens.
        val current = getViewModel().selectedRealm
        SettingsStringPicker(
            data,
            SettingsPickerConfig.pickerData(true, label, current, null, label, true, true, setOf(data.indexOf(current)), null, null, null, null, null, null, false),
            { site -> if (site != current) chosenSite = site },
            ListPickerDefaults.defaultColors(com.sap.cloud.mobile.fiori.compose.theme.j.c().p),
        )
    }

    /**
     * The full list picker composes only while pickerVisible and listPickerStateInitialized are
     * both true, with MultiRealmListPicker as its content. The single-site field in a full-width
     * Surface composes on every pass.
     */
    @Composable
    fun MultiRealmListPickerContent(
        b: MultiRealmListPickerContentConfig
    ) {
        val state = b.listPickerState
        if (state.pickerVisible.value && state.listPickerStateInitialized.value) {
            SettingsListPicker.StringPickerWithContent(state, b.items, null, null, { MultiRealmListPicker(b.items) }, b.colors, null)
        }
        Surface(modifier = Modifier.fillMaxWidth(1f)) {
            SingleRealmListPicker()
        }
    }

    /**
     * The preselected set and the shown label both use rememberSaveable, so they survive
     * recreation; with no keys, a later data argument does not change them. An empty selection
     * keeps the previous label. Example: a data ordinal of 1 preselects {1} and shows theme_dark's
     * text.
     */
    @Composable
    fun ThemeListPicker(
        data: Theme,
    ) {
        val dataItems = listOf(
            stringResource(R.string.theme_light),
            stringResource(R.string.theme_dark),
            stringResource(R.string.theme_device),
        )
        // The Theme ordinal indexes dataItems, so they follow Theme's order: light, dark and
        // device. An ordinal of 3 or more throws IndexOutOfBoundsException.
        val preSelectedValuesTheme = rememberSaveable { setOf(data.ordinal) }
        var displayValuePreSelectedTheme by rememberSaveable {
            mutableStateOf(dataItems[preSelectedValuesTheme.first()])
        }

        ThemePicker(
            dataItems,
            { selection: Set<Int> ->
                if (selection.isNotEmpty()) displayValuePreSelectedTheme = dataItems[selection.first()]
            },
            displayValuePreSelectedTheme,
            preSelectedValuesTheme,
        )
    }

    /**
     * Shows the model's selected realm as a site field whose item list is empty, so it offers
     * nothing to pick.
     */
    @Composable
    fun SingleRealmListPicker() {
        ListPickerField(
            emptyList<String>(),
            SettingsPickerConfig.pickerData(false, stringResource(R.string.settings_site_label), getViewModel().selectedRealm),
            null,
            ListPickerDefaults.defaultColors(),
        )

    }


    /**
     * Static entry points that take the fragment as an explicit argument. The view argument goes
     * unused, and each does what the matching listener in initView does.
     */
    companion object {
        /** The bar's back arrow, as the lowered click listener (SettingsClickListener, kind 0) calls it. */
        @JvmStatic
        fun onBackClicked(fragment: SettingsFragment, view: View) = fragment.onBackPressed()

        /** The passcode row (SettingsClickListener's other kind): starts the passcode change. */
        @JvmStatic
        fun onFlowClicked(fragment: SettingsFragment, view: View) =
            fragment.flowManager.startPasscodeChange(fragment.requireActivity(), null)
    }

}

/** The multi-site picker's sites and colours, under the names its content reads. */
private val MultiRealmListPickerContentConfig.items get() = stringList
private val MultiRealmListPickerContentConfig.colors: ListPickerColors @Composable get() = ListPickerDefaults.defaultColors()
