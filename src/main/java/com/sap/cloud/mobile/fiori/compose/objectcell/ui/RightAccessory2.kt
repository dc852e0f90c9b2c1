/*
 * Packs nine right-accessory inputs, including an index and a Dp height, into an object that
 * stands in for a composable no-argument lambda, and forwards them unchanged on each invocation.
 * The inner content lambda is only passed on and is not called here, so the callee decides when it
 * runs.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import java.util.LinkedHashMap

/**
 * Lambda that re-invokes [ObjectCellRightAccessory] with the captured arguments.
 */
internal class RightAccessory2(val cell: CellModel,
                               private val index: Int,
                               private val states: LinkedHashMap<String, MutableState<Boolean>>,
                               val cellState: ObjectCellCellState,
                               private val style: ObjectCellStyles,
                               private val config: ObjectCellConfig,
                               val height: Dp,
                               val content: @Composable () -> Unit,
                               val modifier: FioriCellContentState
) : @Composable () -> Unit {
   @Composable
  override operator fun invoke() {
    // The order must follow the callee's parameters, and content and states go on as the same
    // references this instance holds.
    ObjectCellRightAccessory(cell, index, states, cellState, style, config, height, content, modifier)
  }
}
