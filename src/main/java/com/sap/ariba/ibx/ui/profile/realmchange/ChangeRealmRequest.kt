/*
 * Switches the user to another realm and, when the refreshed user has a persona, stores the
 * realm's settings and clears per-user local lists. changeRealm shows loading, calls the realm
 * switch use case, then fetches the user, resolves rights through personaResolver and writes the
 * outcome into resultFlow, which the view model combines into screen state. A failure in either
 * call goes to setError, and loading is hidden on every path.
 */
package com.sap.ariba.ibx.ui.profile.realmchange

import action.CallArguments
import app.action.FetchUserInfoSetSuccess
import app.action.HasBuyerPersona
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.domain.usecase.realm.SwitchRealmParams
import com.sap.ariba.ibx.user.Persona
import kotlinx.coroutines.launch

/** [changeRealm] with the view model as its first argument (the screen's call). */
@JvmName("changeRealmOf")
internal fun changeRealm(viewModel: RealmChangeViewModel, realmName: String) = viewModel.changeRealm(realmName)

internal fun RealmChangeViewModel.changeRealm(realmName: String) {
    viewModelScope.launch {
        showLoading()
        viewModelScope.launch {
            val realmResult = realmUseCase(SwitchRealmParams(realmName))
            // A failed switch ends here: the error is set and loading hidden before returning, so
            // the user fetch never runs.
            val realm = realmResult.getOrElse {
                setError(it)
                hideLoading()
                return@launch
            }
            val userResult = userUseCase()
            userResult.onSuccess {
                logger.log(FetchUserInfoSetSuccess)
                val userRights = personaResolver.resolveRights(it as User)
                val hasPersona = userRights.persona != Persona.NONE

                // Data is stored only with a persona and isChanging false; with a persona but
                // isChanging true nothing is written, yet resultFlow still receives true.
                if (hasPersona && !isChanging) {
                    if (userRights.persona.isBuyer()) {
                        logger.log(HasBuyerPersona)
                    }
                    // The realm name stored is the one requested, while the three flags below come
                    // from the realm returned by the switch; each key goes through its own edit
                    // block.
                    realmSharedPrefs.sharedPreferences.edit {
                        putString("actual_realm_name", realmName)
                    }
                    realmSharedPrefs.sharedPreferences.edit {
                        putBoolean("isAdHocAddressAllowed", realm.isAdHocAddressAllowed)
                    }
                    realmSharedPrefs.sharedPreferences.edit {
                        putBoolean("isGuidedBuyingEnabled", realm.isGuidedBuyingEnabled)
                    }
                    realmSharedPrefs.sharedPreferences.edit {
                        putBoolean("isS4HanaIntegrationEnabled", realm.isS4HanaIntegrationEnabled)
                    }
                    userSession.updateUser(it as User, userRights)

                    // Reset some local data
                    val localPrefs = sharedPref as AribaSharedPreferences
                    // Favourites are removed under a scoped key, while recently viewed and search
                    // history are removed by their plain names.
                    localPrefs.sharedPreferences.edit {
                        remove(localPrefs.scopedKey("favourites_key"))
                    }
                    localPrefs.sharedPreferences.edit {
                        remove("recently_viewed_key")
                    }
                    localPrefs.sharedPreferences.edit {
                        remove("search_history_key")
                    }
                } else if (!hasPersona) {
                    logger.log(CallArguments)
                }
                // compareAndSet writes only while resultFlow is still null, so once a result is
                // set, later calls leave it unchanged.
                resultFlow.compareAndSet(null, hasPersona)
            }.onFailure {
                setError(it)
            }
            // Reached after both a successful and a failed user fetch, so loading is always hidden
            // once the fetch returns.
            hideLoading()
        }
    }
}
