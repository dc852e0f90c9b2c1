/*
 * Renders one tappable menu row as a Fiori object cell that shows only a title, allowed to wrap
 * over several lines, and passes the caller's colors and click handler straight through.
 */
package com.sap.ariba.ibx.ui.profile.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.ariba.ibx.ui.compose.theme.Dimens
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.ObjectCellColors
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellDefaults
import com.sap.cloud.mobile.fiori.compose.theme.j

@Composable
fun MenuItemObjectCell(
    title: String,
    modifier: Modifier = Modifier,
    cellConfig: ObjectCellColors = FioriObjectCellDefaults.cellColors(),
    onClick: () -> Unit,
) {
    FioriObjectCell(
        cellData =
            FioriObjectCellData(
                title = title,
                allowMultiLineTitle = true,
                displayReadIndicator = remember { mutableStateOf(false) },
            ),
        modifier =
            modifier.padding(
                horizontal = Dimens.localDimens.current.value.dp,
            ),
        colors = cellConfig,
        styles =
            FioriObjectCellDefaults.cellTextStyles(
                title = j.c().j1,
            ),
        onClick = onClick,
    )
}
