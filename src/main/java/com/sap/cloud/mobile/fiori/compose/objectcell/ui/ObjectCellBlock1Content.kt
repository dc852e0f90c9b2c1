/*
 * Bundles six object-cell inputs into an object that can be passed where a composable no-argument
 * lambda is expected. All fields are fixed at construction, so the callee only sees later changes
 * through the MutableState entries held in states.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import java.util.LinkedHashMap

/**
 * Lambda that re-invokes [ObjectCellBlock1] with the captured arguments.
 */
internal class ObjectCellBlock1Content(val cell: CellModel,
                                       private val states: LinkedHashMap<String, MutableState<Boolean>>,
                                       private val cellState: ObjectCellCellState,
                                       private val style: ObjectCellStyles,
                                       private val config: ObjectCellConfig,
                                       private val modifier: FioriCellContentState
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    // Argument order must follow the callee's parameters, and the map is passed by reference, so
    // the callee shares the caller's state entries.
    ObjectCellBlock1(cell, states, cellState, style, config, modifier)
  }
}
