/*
 * Writes WindowSizeUtils.getHorizontalPadding for the given composer into a shared Ref.FloatRef,
 * so any holder of that same Ref can read the value after invoke returns.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

private class FooterPaddingLambda1(val height: Ref.FloatRef) : Lambda<Unit>(2), (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // The write is skipped, with P() called instead, only when changed masked with 0xb equals 2
    // and B() is true; e.g. changed 6 gives 6 and 11 = 2, while changed 3 gives 3 and always
    // writes.
    if ((changed and 0xb) == 2 && (composer as ComposerImpl).B()) composer.P() else { this@FooterPaddingLambda1.height.element = WindowSizeUtils.getHorizontalPadding(composer) }
} }
