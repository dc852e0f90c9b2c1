/*
 * Wraps a SectionHeader call so invoke can repeat it for the stored title, style and modifier.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.i
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda
import vc.p_2

internal class SectionHeaderLambda(
    changed: Int,
    private val extraFlags: Int,
    private val modifier: Modifier,
    private val style: TextStyle,
    private val title: String,
) : Lambda(2), p_2 {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as i
        // The argument order differs from the fields: flags f0(1) and extraFlags come first, the
        // composer third, then modifier, style and title.
        SectionHeader(androidx.compose.runtime.c_2.f0(1), extraFlags, composer, modifier, style, title)
    }
}
