/*
 * Flattens a FioriCellContentState into a Bundle, the inverse of FioriCellContentStateRestore, so
 * every key written here must match the one read there. Each baseline list is split into a float
 * array of positions and a string list of remarks in the same order, which lets the restore side
 * pair them by index.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import android.os.Bundle
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.Dp
import java.util.ArrayList

internal val FioriCellContentStateSave =
    object : (SaverScope, FioriCellContentState) -> Any {
        override fun invoke(
            saverScope: SaverScope,
            value: FioriCellContentState
        ): Any {
            val bundle = Bundle()
            val block1Baselines = value.block1LineBaseline
            // Each state value is cast to its expected type, and a value of another type throws
            // ClassCastException before any Bundle is returned.
            bundle.putFloatArray(
                "block1LineBaseline",
                block1Baselines.map { (it.value as BaselineInfo).positionDp }.toFloatArray()
            )
            bundle.putStringArrayList(
                "block1LineBaselineRemarks",
                ArrayList(block1Baselines.map { (it.value as BaselineInfo).remark })
            )
            val block1BottomLine = value.block1LineBottomLine
            bundle.putFloatArray(
                "block1LineBottomLine",
                block1BottomLine.map { (it.value as BaselineInfo).positionDp }.toFloatArray()
            )
            bundle.putStringArrayList(
                "block1LineBottomLineRemarks",
                ArrayList(block1BottomLine.map { (it.value as BaselineInfo).remark })
            )
            bundle.putFloat(
                "headlineTextCenter",
                (value.headlineTextCenter.value as Dp).value
            )
            // Any Number is accepted here and toInt truncates, so a stored 2.7 is saved as 2.
            bundle.putInt(
                "block1LineNumber",
                (value.block1LineNumber.value as Number).toInt()
            )
            bundle.putFloat(
                "headlineTextBase",
                (value.headlineTextBase1.value as Dp).value
            )
            bundle.putFloat(
                "headlineBottomMinusBase",
                (value.headlineBottomMinusBase.value as Dp).value
            )
            // This offset is saved as a plain float, not a Dp, and is read back the same way.
            bundle.putFloat(
                "headlineOffset",
                (value.headlineOffset.value as Number).toFloat()
            )
            return bundle
        }
    }
