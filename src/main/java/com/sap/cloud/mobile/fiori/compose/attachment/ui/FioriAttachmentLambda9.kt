/*
 * Treats its first argument as i and then as m_2, calling X with a constant, and converts its
 * second to Int.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.i
import androidx.compose.runtime.m_2

internal class FioriAttachmentLambda9 : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as i
        (p2 as Number).toInt()
        (composer as m_2).X(-1569765774)
        throw NullPointerException()
    }
}
