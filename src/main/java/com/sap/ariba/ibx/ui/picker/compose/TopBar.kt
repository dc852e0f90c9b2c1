/*
 * Composes one top bar control through s_2.i unless skipped. The modifier is n_2.a padded by
 * S6_2.a(composer, 2131167065) in dp, the click action is a new TopBarSearchToggle over state, and
 * the content is SchemaListPickerSingletons.schemaListLambda2.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_document_scanner.S6_2
import com.sap.cloud.mobile.fiori.compose.button.ui.s_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2

// top bar icon button that runs TopBarSearchToggle
internal class TopBarSearch(
    private val state: h_2,
) : (i, Int) -> Unit {
    override fun invoke(composer: i, changed: Int) {
        // changed 2 with composer.B() true calls P() and draws nothing; changed 3 masks to 3 and
        // always draws.
        if ((changed and 0xb) == 2 && (composer as m_2).B()) {
            composer.P()
        } else {
            s_2.i(
                n_2.a.padding(S6_2.a(composer, 2131167065).dp),
                TopBarSearchToggle(state),
                false,
                null,
                null,
                null,
                null,
                null,
                SchemaListPickerSingletons.schemaListLambda2,
                composer,
                805306368,
                506,
            )
        }
    }
}
