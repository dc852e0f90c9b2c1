package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/**
 * Second shared semantics block; like CarouselClearSemantics, it only calls u_2.i.
 */
internal object CarouselSemanticsClearSecondary: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        u_2.i(properties)
        return
    }
}
