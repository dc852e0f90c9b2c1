package com.sap.ariba.ibx.ui.profile.realmchange

import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.domain.usecase.realm.SwitchRealmParams
import kotlinx.coroutines.launch

/**
 * Runs the realm switch for realmName and ignores its result.
 */
/** [cancelRealmChange] with the view model as its first argument (the screen's call). */
@JvmName("cancelRealmChangeOf")
internal fun cancelRealmChange(viewModel: RealmChangeViewModel, realmName: String) = viewModel.cancelRealmChange(realmName)

internal fun RealmChangeViewModel.cancelRealmChange(realmName: String) {
    viewModelScope.launch {
        realmUseCase(SwitchRealmParams(realmName))
    }
}
