package app.ui.model

import com.sap.ariba.ibx.sarm.presentation.common.TextResource

data class SectionHeaderListItem(
    val textResource: TextResource
) : ListItem() {
    /** The details list reads the section's text under this name. */
    val title: TextResource get() = textResource

    /**
     * Prints as SectionHeader(...), the same prefix SectionHeaderCell uses in its toString.
     */
    override fun toString(): String = "SectionHeader(textResource=$textResource)"
}
