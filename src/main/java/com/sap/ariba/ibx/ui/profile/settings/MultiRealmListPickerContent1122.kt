/*
 * Suspending step that sets initialized to true once the list picker state's H is non-null, and
 * never sets it back to false.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class MultiRealmListPickerContent1122(
    private val config: MultiRealmListPickerContentConfig,
    private val initialized: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (config.listPickerState.H != null) initialized.value = true
    }
}
