/*
 * Wraps a CommonComponentsKt value as a section header cell; toString prints it as SectionHeader.
 */
package app.ui.model

import com.sap.ariba.ibx.sarm.presentation.common.CommonComponentsKt

data class SectionHeaderCell(
    val text: CommonComponentsKt
) : CellItemBase() {
    override fun toString(): String = "SectionHeader(text=$text)"
}
