package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2
import androidx.compose.ui.text.AnnotatedString as f_2

/**
 * Same behaviour as LegendGroupSemantics, kept as its own class for LegendGroupItem2.
 */
internal class LegendGroupSemantics2(private val text: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        u_2.w(receiver, f_2(text))
    }
}
