/*
 * Callback that reads it.b.f from each C_2 argument and passes that value as height to g on the
 * captured dpSize.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Y_2
import androidx.compose.ui.text.C_2

internal class HeaderKtMobileCardMainHeader1_1_6_1_2_1( private val dpSize: Y_2) :  (C_2) -> Unit {
    override fun invoke(it: C_2) {
                                    val height = it.b.f
                                    dpSize.g(height)
                                }
}
