/*
 * Builds the composable body of an object cell: a Column holding a skeleton layout that wraps
 * FioriObjectCellContentInner. All fifteen constructor values are captured once. On each
 * composition the only derived value is the vertical alignment. Everything else is passed through
 * to the inner content, and three map arguments are renamed on the way.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import cellcontent.CellContentState
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.skeleton.SkeletonLayout
import com.sap.cloud.mobile.fiori.compose.skeleton.defaultSkeletonPlaceholder

/** Composable lambda for the object cell content column. */
internal class ObjectCellContentLambda(
    private val isTrailing: Boolean,
    private val shape: ObjectCellDimensions,
    private val cellType: CellType,
    private val isSelectable: Boolean,
    private val colors: ObjectCellColors,
    private val model: CellModel,
    private val stateHolder: ObjectCellStateHolder,
    private val typography: ObjectCellStyles,
    private val actionMap: LinkedHashMap<*, *>,
    private val isEnabled: Boolean,
    private val index: Int,
    private val callbackMap: LinkedHashMap<*, *>,
    private val content: (@Composable () -> Unit)?,
    private val cellState: CellContentState,
    private val actionCallbacks: LinkedHashMap<*, *>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Centered vertically when trailing, otherwise aligned to the top
        val alignment = if (isTrailing) Alignment.CenterVertically else Alignment.Top
        Column {
            // defaultSkeletonPlaceholder is handed to SkeletonLayout, which receives the inner
            // cell content as its trailing composable block.
            SkeletonLayout(defaultSkeletonPlaceholder) {
                // The three maps are star-projected LinkedHashMaps, so no key or value types are
                // checked here. They are renamed on the way: actionMap becomes actionIconUsageMap,
                // callbackMap becomes buttonCallBackMap and actionCallbacks becomes
                // actionCallbackMap, which are easy to swap by mistake. Both isTrailing and the
                // alignment derived from it are passed, so the callee receives, for example, true
                // together with CenterVertically.
                FioriObjectCellContentInner(
                    isTrailing = isTrailing,
                    shape = shape,
                    cellType = cellType,
                    alignment = alignment,
                    isSelectable = isSelectable,
                    colors = colors,
                    model = model,
                    stateHolder = stateHolder,
                    typography = typography,
                    actionIconUsageMap = actionMap,
                    isEnabled = isEnabled,
                    index = index,
                    buttonCallBackMap = callbackMap,
                    content = content,
                    cellState = cellState,
                    actionCallbackMap = actionCallbacks,
                )
            }
        }
    }
}
