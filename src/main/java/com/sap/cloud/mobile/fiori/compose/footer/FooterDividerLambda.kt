/*
 * Invoked with a Composer and an Int, it casts the composer to ComposerImpl, which throws
 * ClassCastException for any other Composer, and then calls X(487847544) before the throw.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Lambda

private class FooterDividerLambda : Lambda<Unit>(0), (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    (composer as ComposerImpl).X(487847544)
    // Always throws.
    throw NullPointerException()
} }
