/*
 * Each call returns a new MutableState holding false, so every caller gets its own flag.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MultiRealmListPickerLazyListStateInitialized2 : Function0<MutableState<Boolean>> {
    override fun invoke() = mutableStateOf(false)
}
