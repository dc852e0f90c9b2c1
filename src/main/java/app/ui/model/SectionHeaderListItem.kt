package app.ui.model

import com.sap.ariba.ibx.sarm.presentation.common.TextResource

data class SectionHeaderListItem(
    val textResource: TextResource
) : ListItem() {
    /**
     * Prints as SectionHeader(...), the same prefix SectionHeaderCell uses in its toString.
     */
    override fun toString(): String = "SectionHeader(textResource=$textResource)"
}
