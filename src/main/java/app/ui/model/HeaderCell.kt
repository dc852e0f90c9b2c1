/*
 * Wraps ObjectHeaderData as a cell; toString prints it as Header, the same as HeaderListItem.
 */
package app.ui.model

import com.sap.ariba.ibx.sarm.presentation.common.ObjectHeaderData

data class HeaderCell(
    val headerData: ObjectHeaderData
) : CellItemBase() {
    override fun toString(): String = "Header(headerData=$headerData)"
}
