/*
 * Acts as a composable body that, unless it can skip, obtains colors from d_2.a and wraps two
 * content classes sharing the same config under fixed integer keys. It passes these with config,
 * selectedRealms, selectedSites and colors to g_2.v.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.material3.h1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.d_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2
import vc.SuspendHandler

internal class ListPickerLayoutContent(
    val config: h_2,
    val selectedRealms: h1_2,
    val selectedSites: Float,
): SuspendHandler {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Skips only when the flags masked with 0xb equal 2 and the composer is skipping; flags 6
        // also give 2, since bit 2 lies outside the mask.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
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
            val navigationIcon = b_2.c(1778185563, composer, ListPickerNavigationIconContent(config))
            val actions = b_2.c(975435076, composer, ListPickerTopAppBarContent(config))

            g_2.v(
                config,
                selectedRealms,
                selectedSites,
                colors,
                null,
                navigationIcon,
                actions,
                composer,
                113278984,
                98
            )
        }

        return Unit
    }
}
