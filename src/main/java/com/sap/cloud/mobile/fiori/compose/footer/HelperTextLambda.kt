/*
 * Holds the arguments of a HelperText call and, when invoked, calls HelperText again with them and
 * the Composer it is given, ignoring the changed value it receives.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda

private class HelperTextLambda(
    val changedFlags: Int,
    val flags: Int,
    val color: Long,
    val modifier: Modifier,
    val style: TextStyle,
    val text: String
) : Lambda<Unit>(2), (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) {
    // Bit 0 is set before c_2.f0, so changedFlags 4 becomes 5; flags, color, modifier, style and
    // text pass through unmodified.
    val updatedFlags = c_2.f0(changedFlags or 1)
    HelperText(updatedFlags, flags, color, composer, modifier, style, text)
} }
