/*
 * Each call flips config.openInfoDialog, so repeated calls alternate between showing and hiding
 * it.
 */
package com.sap.ariba.ibx.ui.profile.settings

internal class MultiRealmListPickerContent1121(private val config: MultiRealmListPickerContentConfig) : Function0<Unit> {
    override fun invoke() {
        config.openInfoDialog.value = !config.openInfoDialog.value
    }
}
