/*
 * Packs every argument of FioriObjectCellContent into one object so the cell content can be handed
 * around as a zero-argument composable slot. The twelve values are captured at construction. Each
 * time the slot composes, they are passed by name to FioriObjectCellContent without any change or
 * check.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType

/** Composable slot that renders the object cell content. */
internal class ObjectCellContentBlock(
    private val modifier: Modifier,
    private val model: CellModel,
    private val index: Int,
    private val isSelectable: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val content: (@Composable () -> Unit)?,
    private val cellType: CellType,
    private val colors: ObjectCellColors,
    private val typography: ObjectCellStyles,
    private val shape: ObjectCellDimensions,
    private val actions: ObjectCellStateHolder,
) : @Composable () -> Unit {
    /**
     * The values are frozen in the instance, so showing a different model, index or click handler
     * means building a new instance. The nullable content slot is passed as it is, including null.
     */
    @Composable
    override fun invoke() {
        FioriObjectCellContent(
            modifier = modifier,
            model = model,
            index = index,
            isSelectable = isSelectable,
            onClick = onClick,
            onLongClick = onLongClick,
            content = content,
            cellType = cellType,
            colors = colors,
            typography = typography,
            shape = shape,
            actions = actions,
        )
    }
}
