package com.sap.ariba.ibx.ui.profile.settings

import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.local.realm.getPreferences
import com.sap.ariba.ibx.domain.usecase.realm.RealmOperationUseCase
import com.sap.ariba.ibx.global.mobileservice.passcode.DefaultPasscodeChecker
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.utils.sampleWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.action.Logger2
import app.screen.LoadingContentState
import app.tasks.TaskScheduler
import theme.ThemeManager
import app.theme.ThemePreferenceStore
import security.ScreenSecurity

/**
 * Realm values are read once at construction, so uiState never sees later changes to them. A
 * missing numberOfRealms reads as -1, which still shows the realm switch: -1 or 3 shows it, 0 or 1
 * hides it, and read-only mode always hides it.
 */
class SettingsViewModel(
    internal val isReadOnly: Boolean,

    private val themeManager: ThemeManager,

    internal val scheduledTask: TaskScheduler,

    private val appPreferences: AppPreferences,

    internal val passcodeManager: DefaultPasscodeChecker,

    realmPreferencesSource: AribaRealmPreferences,

    internal val realmUseCase: RealmOperationUseCase,

    internal val logger: Logger2

) : BaseAribaViewModel() {

    /**
     * Requires themeManager to be a ThemePreferenceStore whose appPreferences is an
     * AppPreferencesImpl; otherwise construction throws ClassCastException.
     */
    val themeState = MutableStateFlow(
        ((themeManager as ThemePreferenceStore).appPreferences as AppPreferencesImpl).getTheme()
    )

    /**
     * Return false in following situations:
     *   when isReadOnly is true
     *   when the stored number of realms is 0 or 1
     **/
    val showRealmSwitch = realmPreferencesSource.getPreferences().getInt("numberOfRealms", -1)
        .let { numberOfRealms -> (numberOfRealms < 0 || numberOfRealms > 1) && !isReadOnly }

    // have stored realm name
    val realmName: String = realmPreferencesSource.getActualRealmName()

    // list of registered sites
    val sitesState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    internal val _sitesState get() = sitesState

    /** The settings store and the chosen site, under the names the settings screen reads. */
    internal val preferences get() = appPreferences
    internal val selectedRealm get() = realmName

    /** Empties the site list before it is loaded again (the multi-site picker's refresh). */
    internal fun resetChildRealms() {
        sitesState.value = emptyList()
    }

    /** The restrictions on capturing the app's screens; the screen's screenshot switch adds and lifts one. */
    internal val screenSecurity = ScreenSecurity()

    /**
     * combine emits nothing until all four flows have emitted once. themeState and sitesState
     * start with values, so the screenshot and passcode flows decide when the first state appears.
     */
    val uiState = sampleWith(
        combine(
            appPreferences.isScreenShotEnabled(),
            themeState,
            passcodeManager.policy,
            sitesState
        ) { isScreenShotEnabled, theme, passcodePolicy, sites ->
            SettingsUiState(
                isScreenShotEnabled = isScreenShotEnabled,
                theme = theme,
                passcodePolicy = passcodePolicy,
                sites = sites,
                showRealmSwitch = showRealmSwitch,
                realmName = realmName
            )
        },
        viewModelScope,
        LoadingContentState()
    )

}
