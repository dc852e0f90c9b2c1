package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.i0_2
import com.sap.cloud.mobile.fiori.compose.objectcell.model.ObjectCellHeader
import textstyles.ObjectCellTextStyles

/** The collection view under the short name that the app's screens call it by. */
object k_2 {
    /** A row of cells ([FioriCollectionViewLine]); a tap reports the cell's position in [list]. */
    @Composable
    fun b(
        list: List<ObjectCellHeader>,
        showSeeAll: Boolean,
        cellOnClick: (Int) -> Unit,
        seeAllOnClick: i0_2?,
        cardStyles: CardStyles,
        textStyles: ObjectCellTextStyles,
    ) = FioriCollectionViewLine(
        ArrayList(list), showSeeAll, { index, _ -> cellOnClick(index) }, seeAllOnClick, cardStyles,
        FioriCollectionViewDefaults.defaultColors(), textStyles,
    )
}
