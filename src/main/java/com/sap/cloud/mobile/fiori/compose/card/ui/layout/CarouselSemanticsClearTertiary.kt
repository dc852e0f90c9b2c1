package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/**
 * Third shared semantics block; it only calls u_2.i and keeps no state.
 */
internal object CarouselSemanticsClearTertiary: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        u_2.i(properties)
        return
    }
}
