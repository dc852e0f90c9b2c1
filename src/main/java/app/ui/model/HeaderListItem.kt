package app.ui.model

import com.sap.ariba.ibx.sarm.presentation.common.ObjectHeaderData

data class HeaderListItem(
    val headerData: ObjectHeaderData
) : ListItem() {
    /** The details list reads the header under this name. */
    val header: ObjectHeaderData get() = headerData

    /**
     * Logs as Header(...), dropping the ListItem suffix of the data-class default.
     */
    override fun toString(): String = "Header(headerData=$headerData)"
}
