package app.ui.model

import com.sap.ariba.ibx.sarm.presentation.common.ObjectHeaderData

data class HeaderListItem(
    val headerData: ObjectHeaderData
) : ListItem() {
    /**
     * Logs as Header(...), dropping the ListItem suffix of the data-class default.
     */
    override fun toString(): String = "Header(headerData=$headerData)"
}
