/*
 * Semantics block that sets no properties, so its node keeps its default semantics.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object HeaderKtMobileCardMainHeader1_1_1 :  (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
            }
}
