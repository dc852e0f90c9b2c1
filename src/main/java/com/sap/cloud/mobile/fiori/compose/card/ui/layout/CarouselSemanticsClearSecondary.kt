package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * Second shared semantics block; like CarouselClearSemantics, it only calls invisibleToUser.
 */
internal object CarouselSemanticsClearSecondary: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.invisibleToUser()
        return
    }
}
