/*
 * Stores WindowSizeUtils.getHorizontalPadding for the given composer in the captured Ref.FloatRef,
 * so whoever shares that Ref reads the value once invoke has run.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

private class FooterPaddingLambda2(val height: Ref.FloatRef) : Lambda<Unit>(2), (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // Only changed values whose bits under 0xb equal 2, such as 2 or 6, can skip to P(), and only
    // if B() also returns true; any other value, e.g. 1, performs the write.
    if ((changed and 0xb) == 2 && (composer as ComposerImpl).B()) composer.P() else { this@FooterPaddingLambda2.height.element = WindowSizeUtils.getHorizontalPadding(composer) }
} }
