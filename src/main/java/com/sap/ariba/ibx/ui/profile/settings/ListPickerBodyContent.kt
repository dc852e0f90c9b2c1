/*
 * Acts as a composable body receiving padding values, a Composer and change flags. Unless it can
 * skip, it reads the current selectedSites list and remembers a callback that writes back into
 * that same state. It then packs the captured values with the padding into
 * MultiRealmListPickerParams for fragment.MultiRealmListPickerContent.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState
import vc.ActionListener
import vc.FragmentDependencies

internal class ListPickerBodyContent(
    val config: h_2,
    val selectedRealms: ActionListener,
    val selectedSites: MutableState<List<*>>,
    val dialogTitle: String,
    val displayDialog: MutableState<*>,
    val siteOptions: MutableState<*>,
    val realmsSorted: List<*>,
    val realmState: FioriProgressIndicatorState,
    val useFormCell: FragmentDependencies,
    val fragment: SettingsFragment,
): FragmentDependencies {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val innerPadding = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()

        var dirty = changed
        // Bits 1 to 3 describe innerPadding; when they are all 0, the composer is asked, which
        // sets 4 if the padding changed and 2 if not.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(innerPadding)) 4 else 2)
        }

        // Worked case: flags 16 with unchanged padding give dirty 18, and 18 and 0x5b is 18, so it
        // skips if the composer is skipping; changed padding gives 20, which masks to 16, so it
        // runs.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading the state value here records the read, so a new list written by the callback
            // recomposes this body.
            val value = selectedSites.value

            // Remembered selection callback, recreated when the state holder changes
            composer.startReplaceGroup(1267322078)
            val invalid = composer.changed(selectedSites)
            var onSelectionChange = composer.rememberedValue()
            if (invalid || onSelectionChange === Composer.Empty) {
                onSelectionChange = ListPickerConfigSelection(selectedSites)
                composer.updateRememberedValue(onSelectionChange)
            }
            composer.endReplaceGroup()

            val content = MultiRealmListPickerParams(
                config,
                selectedRealms,
                innerPadding,
                value,
                onSelectionChange as ActionListener,
                dialogTitle,
                displayDialog,
                siteOptions,
                realmsSorted,
                realmState,
                useFormCell
            )
            fragment.MultiRealmListPickerContent(content, composer, 72)
        }

        return Unit
    }
}
