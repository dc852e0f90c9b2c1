/*
 * Like ObjectCellBlock1Content, but it also captures enabled and forwards it to ObjectCellBlock2.
 * Because enabled is a plain Boolean fixed at construction, a changed enabled value needs a new
 * instance.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import java.util.LinkedHashMap

/**
 * Lambda that re-invokes [ObjectCellBlock2] with the captured arguments.
 */
internal class ObjectCellBlock2Content(val cell: CellModel,
                                       private val states: LinkedHashMap<String, MutableState<Boolean>>,
                                       val enabled: Boolean,
                                       private val cellState: ObjectCellCellState,
                                       private val style: ObjectCellStyles,
                                       private val config: ObjectCellConfig,
                                       val modifier: FioriCellContentState
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    // The states map is passed by reference, so any toggles the callee makes are visible to every
    // holder of that map.
    ObjectCellBlock2(cell, states, enabled, cellState, style, config, modifier)
  }
}
