/*
 * Acts as a three-argument composable body whose first argument is never read. Unless it can skip,
 * it gets colors from d_2.a and passes them with the config to g_2.y.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.Composer
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.d_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2
import vc.FragmentDependencies

internal class ListPickerTopAppBarContent(
    val config: h_2,
): FragmentDependencies {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // The mask 0x51 leaves out bits 1 to 3, so flags 16 and 18 both give 16 and may skip,
        // while 17 gives 17 and runs.
        if (((p3 as Number).toInt() and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            d_2.a
            val colors = d_2.a(
                0L,
                0L,
                composer,
                Int.MAX_VALUE,
                255
            )

            g_2.y(config, colors, composer, 32776)
        }

        return Unit
    }
}
