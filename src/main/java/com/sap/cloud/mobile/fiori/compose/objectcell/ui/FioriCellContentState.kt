/*
 * Holds one object cell's content values: five single b0_2 values and two ArrayList<b0_2> lists.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.b0_2

/**
 * Data-class equality compares the two lists by contents, and callers holding either list can
 * still change it.
 */
data class FioriCellContentState(
    val headlineTextCenter: b0_2,
    val block1LineBaseline: ArrayList<b0_2>,
    val block1LineBottomLine: ArrayList<b0_2>,
    val block1LineNumber: b0_2,
    val headlineTextBase1: b0_2,
    val headlineOffset: b0_2,
    val headlineBottomMinusBase: b0_2
)
