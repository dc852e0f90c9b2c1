/*
 * Rebuilds a FioriCellContentState from a Bundle written under the same keys by
 * FioriCellContentStateSave. Each baseline list is rejoined by index from a float array and a
 * parallel remarks list, and the scalar fields come back as new mutable states, with Dp fields
 * rewrapped from raw floats.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

internal val FioriCellContentStateRestore: (Bundle) -> FioriCellContentState = { bundle ->
    val block1BaselineArray = bundle.getFloatArray("block1LineBaseline")
    val block1Baseline: MutableList<MutableState<BaselineInfo>> =
        if (block1BaselineArray != null) {
            // A missing remarks list becomes empty, and zip stops at the shorter input, so the
            // restored list is then empty rather than the placeholder; floats [12, 30] with
            // remarks ["a"] give one entry at 12.
            val block1BaselineRemarks = bundle.getStringArrayList("block1LineBaselineRemarks")?.toList()
                ?: emptyList<String>()
            block1BaselineArray.zip(block1BaselineRemarks).map {
                mutableStateOf(BaselineInfo(it.second, it.first))
            }.toMutableList()
        } else {
            // With no stored array the list still gets one placeholder entry at position 0.
            mutableListOf(mutableStateOf(BaselineInfo("", 0F)))
        }
    val block1BottomLinearray = bundle.getFloatArray("block1LineBottomLine")
    val block1BottomLineBaseline: MutableList<MutableState<BaselineInfo>> =
        if (block1BottomLinearray != null) {
            val block1BottomLineRemarks = bundle.getStringArrayList("block1LineBottomLineRemarks")?.toList()
                ?: emptyList<String>()
            block1BottomLinearray.zip(block1BottomLineRemarks).map {
                mutableStateOf(BaselineInfo(it.second, it.first))
            }.toMutableList()
        } else {
            mutableListOf(mutableStateOf(BaselineInfo("", 0F)))
        }
    val headlineTextCenter = bundle.getFloat("headlineTextCenter")
    val block1LineNumber = bundle.getInt("block1LineNumber")
    FioriCellContentState(
        headlineTextCenter = mutableStateOf(Dp(headlineTextCenter)),
        block1LineBaseline = block1Baseline,
        block1LineBottomLine = block1BottomLineBaseline,
        block1LineNumber = mutableStateOf(block1LineNumber),
        headlineTextBase1 = mutableStateOf(
            Dp(bundle.getFloat("headlineTextBase"))),
        headlineOffset = mutableStateOf(
            bundle.getFloat("headlineOffset")),
        headlineBottomMinusBase = mutableStateOf(
            Dp(bundle.getFloat("headlineBottomMinusBase")))
    )
}
