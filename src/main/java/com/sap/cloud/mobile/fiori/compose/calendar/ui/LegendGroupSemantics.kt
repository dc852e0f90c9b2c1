package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.semantics.l_2
import androidx.compose.ui.semantics.u_2
import androidx.compose.ui.text.AnnotatedString as f_2

/**
 * Sets the given legend label as the node's text, the same way for every invocation.
 */
internal class LegendGroupSemantics(private val text: String) : (l_2) -> Unit {
    override fun invoke(receiver: l_2) {
        u_2.w(receiver, f_2(text))
    }
}
