/*
 * Acts as a composable body that, unless it can skip, calls g_2.w with the captured config, a null
 * argument and the constants 8 and 30.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.Composer
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2
import vc.SuspendHandler

internal class ListPickerNavigationIconContent(
    val config: h_2,
): SuspendHandler {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Flags 10 fail this check because 10 and 0xb is 10, so the body runs even when the
        // composer could skip.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            g_2.w(
                config,
                null,
                composer,
                8,
                30
            )
        }

        return Unit
    }
}
