/*
 * Decides the first extra onboarding step and publishes it on events. nextScreen restores stored
 * feature flags and fetches remote ones. It then either sends the product selection step or hands
 * over to runAribaLaunchProcess. That method switches preferences and cart to the Ariba back end
 * and picks user fetch or site selection from the realm preferences. The screen observes events
 * and may write the same backing flow through mutableEvents.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher

import androidx.lifecycle.viewModelScope
import cartbackend.AribaCartBackend
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.global.configuration.BackendType
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlag
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagManager
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.domain.usecase.realm.RestoreRealmUseCase
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.ui.onboarding.extrasteps.ExtraStep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import serialization.JsonParser as LeadIdGenerator
import logging.Logger
import app.screen.UiState as ContentState
import app.screen.IdleState
import app.screen.ResultContentState
import app.persona.UserSessionState

class DispatcherViewModel(
    private val featureFlagManager: FeatureFlagManager,
    private val localCartManager: LocalCartManager,
    private val userSession: UserSessionState,
    leadIdGenerator: LeadIdGenerator,
    sharedPrefs: LocalDataMarker,
    private val appPreferences: AppPreferences,
    private val realmSharedPref: AribaRealmPreferences,
    private val realmUseCase: RestoreRealmUseCase,
    logger: Logger,
) : BaseAribaViewModel() {

    /**
     * Starts idle, and each step event replaces the value, so a late collector sees only the
     * latest step.
     */
    private val _events: MutableStateFlow<ContentState> = MutableStateFlow(IdleState)
    val events = _events.asStateFlow()

    /** The events as the screen seeds them when the dispatcher is idle. */
    val mutableEvents: MutableStateFlow<ContentState> get() = _events

    /** [nextScreen] under the name the dispatcher screen's start calls. */
    fun launchNextScreen() = nextScreen()

    fun nextScreen() {
        viewModelScope.launch {
            // Restore the stored feature flags, keeping only the ones this build knows about.
            val flagStorage = featureFlagManager.flagStorage
            // A missing preference falls back to "{}", which decodes to an empty map and leaves
            // every flag as it is. Stored JSON whose values are not booleans makes decoding throw
            // inside the coroutine.
            val storedFlags = flagStorage.json.decodeFromString(
                MapSerializer(String.serializer(), Boolean.serializer()),
                flagStorage.preferences.getString("featureFlags", "{}") ?: "{}",
            )
            // Unknown names are filtered out before valueOf, which would throw on them. For
            // example, stored {"BUYING_360": true, "OTHER": false} sets only BUYING_360.
            val knownFlagNames = FeatureFlag.entries.map { it.name }.toList()
            storedFlags
                .filter { it.key in knownFlagNames }
                .map { FeatureFlag.valueOf(it.key) to it.value }
                .toMap()
                .forEach { (flag, enabled) -> featureFlagManager.flags[flag] = enabled }
            // The BUYING_360 check below runs only after this call and the two-second pause have
            // completed.
            featureFlagManager.fetchRemoteFlags()
            Thread.sleep(2000L)
            // With the requester back end offered, the user first chooses the product.
            if (featureFlagManager.isEnabled(FeatureFlag.BUYING_360)) {
                _events.value = ResultContentState(DispatcherUiData(OnboardStepEvent(ExtraStep.SM_PRODUCT_SELECTION)))
            } else {
                runAribaLaunchProcess()
            }
        }
    }

    suspend fun runAribaLaunchProcess() {
        // The back end preference and the cart back end are switched before the realm checks, so
        // both hold for whichever step follows.
        appPreferences.setBackendType(BackendType.ARIBA)
        localCartManager.switchBackend(AribaCartBackend)
        val realmOnboard = realmSharedPref.preferences.getBoolean("realm_selection_during_onboarding", false)
        val isCurrentRealmEmpty =  realmSharedPref.getActualRealmName().isEmpty()
        // User fetch is chosen only when the realm was selected during onboarding and a realm name
        // is stored. For example, a true flag with an empty name still leads to site selection.
        if (realmOnboard && !isCurrentRealmEmpty) {
            // For a multi-realm setup, the realm restore runs with false before the user fetch
            // step is published.
            if (realmSharedPref.preferences.getBoolean("isMultiRealm", false)) {
                realmUseCase(false)
            }
            _events.value = ResultContentState(DispatcherUiData(OnboardStepEvent(ExtraStep.USER_FETCH)))
        } else {
            _events.value = ResultContentState(DispatcherUiData(OnboardStepEvent(ExtraStep.SITE_SELECTION)))
        }
    }
}
