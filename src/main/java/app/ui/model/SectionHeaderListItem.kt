package app.ui.model

import com.sap.ariba.ibx.sarm.presentation.common.CommonComponentsKt

data class SectionHeaderListItem(
    val textResource: CommonComponentsKt
) : ListItem() {
    /**
     * Prints as SectionHeader(...), the same prefix SectionHeaderCell uses in its toString.
     */
    override fun toString(): String = "SectionHeader(textResource=$textResource)"
}
