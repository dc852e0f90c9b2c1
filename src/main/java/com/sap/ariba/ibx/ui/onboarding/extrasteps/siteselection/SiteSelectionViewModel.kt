/*
 * Decides whether the user must pick a site during onboarding, fetches the site list and stores
 * the chosen site's settings in shared preferences. getSiteAccess asks checkSiteSelectionNeed,
 * then either navigates on or calls loadRealms. loadRealms saves realm facts and, when only one
 * site applies, calls switchRealm at once; otherwise it fills realmList so the user can choose,
 * and setCurrentSite then calls switchRealm. The screen state combines realmList with the
 * inherited error and loading flows, and each switch outcome is published through
 * switchResultFlow.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection

import app.action.FetchRealmSetFailed
import app.action.Logger2
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.sap.ariba.ibx.data.local.realm.RealmPreferences
import com.sap.ariba.ibx.domain.usecase.realm.RealmOperationUseCase
import com.sap.ariba.ibx.domain.usecase.realm.RestoreRealmUseCase
import com.sap.ariba.ibx.domain.usecase.realm.SwitchRealmParams
import com.sap.ariba.ibx.domain.usecase.realm.SwitchRealmUseCase
import com.sap.ariba.ibx.ui.base.BaseViewModel
import com.sap.ariba.ibx.utils.debounceWithTimeout
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.Logger3
import model.RealmEmpty
import model.RealmIdle
import model.RealmItem
import model.RealmLoading
import model.RealmSwitchState
import model.RealmUiData
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState

class SiteSelectionViewModel(
    private val realmInfoUseCase: RealmOperationUseCase,
    private val realmSwitchUseCase: SwitchRealmUseCase,
    private val realmSharedPrefs: RealmPreferences,
    private val realmListUseCase: RestoreRealmUseCase,
    private val logger: Logger2
) : BaseViewModel() {

    /**
     * Replaced by loadRealms only when a multi-realm response has two or more child names, so it
     * stays empty on the paths that switch at once.
     */
    val realmList = MutableStateFlow<List<RealmItem>>(emptyList())
    private val switchResult = MutableStateFlow<RealmSwitchState>(RealmEmpty)

    /**
     * Counts failed realm queries; loadRealms increments it and nothing in this class resets it.
     */
    var errorCount = 0

    val switchResultFlow: StateFlow<RealmSwitchState> = switchResult
    /**
     * Error wins over loading, so the screen shows the error state when both are set; the list
     * shows only when there is no error and loading is not true, and the list may still be empty.
     */
    val uiState = combine(realmList, error, loading) { item, error, loading ->
        when {
            error != null -> ErrorContentState()
            loading == true -> LoadingContentState()
            else -> ResultContentState(RealmUiData(item))
        }
    }.debounceWithTimeout(viewModelScope)

    suspend fun checkSiteSelectionNeed(): Boolean {
        // Runs the preference check in viewModelScope while the caller suspends until the boolean
        // is ready.
        return viewModelScope.async {
            with(realmSharedPrefs) {
                val isSelected = preferences.getBoolean("realm_selection_during_onboarding", false)
                val isEmpty = getActualRealmName() == ""
                // A realm was already chosen during onboarding, so no selection is needed
                if (isSelected && !isEmpty) {
                    // The restore use case runs only on this path; a true result skips it.
                    realmListUseCase.invokeWithUnit()
                    return@async false
                }

                return@async true
            }
        }.await()
    }

    fun loadRealms() {
        viewModelScope.launch {
            clearError()
            showLoading()

            // Loading is shown before the query, and hideLoading below runs after whichever branch
            // handled the result.
            realmInfoUseCase.invokeWithUnit().onSuccess { response ->
                realmSharedPrefs.preferences.edit {
                    putBoolean("isMultiRealm", response.isMultiRealm)
                }
                realmSharedPrefs.preferences.edit {
                    putInt("numberOfRealms", response.childRealmNames.size)
                }
                realmSharedPrefs.preferences.edit {
                    putString("guidedBuyingUrl", response.guidedBuyingUrl)
                }

                // Example: a multi-realm response with the single child "A" switches to "A" with
                // no list shown; a response that is not multi-realm switches to its default realm
                // name.
                if (response.isMultiRealm) {
                    if (response.childRealmNames.size == 1) {
                        switchRealm(response.childRealmNames[0])
                    } else {
                        // Preselect the default realm, or the first one when the default is not listed
                        val isDefaultRealmExists = response.childRealmNames.any { it == response.defaultRealmName }
                        // Example: names [X, Y, Z] with default Y give Y as both selected and
                        // default; with default W, which is not listed, X is selected and no item
                        // is marked default.
                        realmList.value = response.childRealmNames.mapIndexed { position, name ->
                            val choose = name == response.defaultRealmName
                            RealmItem(
                                name = name,
                                selected = if (isDefaultRealmExists) choose else (position == 0),
                                isDefault = choose
                            )
                        }
                    }
                } else {
                    switchRealm(response.defaultRealmName)
                }
            }.onFailure { e ->
                Logger3.error(e, "Realm list query failed: ")
                logger.log(FetchRealmSetFailed(e))
                errorCount++
                e.setError()
            }

            hideLoading()
        }
    }

    fun switchRealm(childRealmName: String) {
        viewModelScope.launch {
            // switchRealm launches its own coroutine, so loadRealms can hide loading before the
            // switch ends; the caller learns the outcome only through switchResultFlow.
            realmSwitchUseCase.invoke(SwitchRealmParams(childRealmName)).onSuccess {
                realmSharedPrefs.preferences.edit {
                    putBoolean("realm_selection_during_onboarding", true)
                }
                realmSharedPrefs.preferences.edit {
                    putString("actual_realm_name", childRealmName)
                }
                realmSharedPrefs.preferences.edit {
                    putBoolean("isAdHocAddressAllowed", it.isAdHocAddressAllowed)
                }
                realmSharedPrefs.preferences.edit {
                    putBoolean("isGuidedBuyingEnabled", it.isGuidedBuyingEnabled)
                }
                realmSharedPrefs.preferences.edit {
                    putBoolean("isS4HanaIntegrationEnabled", it.isS4HanaIntegrationEnabled)
                }
                // Set only after all preferences are written; on failure none are written, so the
                // stored onboarding flag keeps its earlier value.
                switchResult.value = RealmLoading
            }.onFailure {
                Logger3.warn("Realm save is failed!")
                switchResult.value = RealmIdle
            }
        }
    }

    /** Loads the sites when a choice is needed; otherwise goes straight on to fetching the user. */
    suspend fun getSiteAccess(navController: NavController) {
        // Suspends for the check; loadRealms returns at once because it only launches a coroutine.
        if (checkSiteSelectionNeed()) {
            loadRealms()
        } else {
            navController.navigate("userFetch")
        }
    }

    /** Clears the error and asks for the sites again. */
    fun retry() {
        clearError()
        loadRealms()
    }

    /** Switches to the site the user chose. */
    fun setCurrentSite(site: RealmItem) = switchRealm(site.name)
}
