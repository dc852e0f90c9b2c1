/*
 * A (Composer, Int) lambda that calls b_2.q with two arguments: Modifier passed through v0_2.e
 * with 1f, and a second value of 1f.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class EmptyContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        b_2.q(v0_2.e(Modifier, 1f), 1f)
        throw NullPointerException()
    }
}
