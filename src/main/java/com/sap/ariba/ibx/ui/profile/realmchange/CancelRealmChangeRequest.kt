package com.sap.ariba.ibx.ui.profile.realmchange

import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.domain.usecase.realm.SwitchRealmParams
import kotlinx.coroutines.launch

/**
 * Runs the realm switch for realmName and ignores its result.
 */
internal fun RealmChangeViewModel.cancelRealmChange(realmName: String) {
    viewModelScope.launch {
        realmUseCase(SwitchRealmParams(realmName))
    }
}
