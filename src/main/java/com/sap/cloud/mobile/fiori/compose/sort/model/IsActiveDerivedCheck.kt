package com.sap.cloud.mobile.fiori.compose.sort.model

/**
 * Lambda that derives whether the filter chip is active.
 */
internal class IsActiveDerivedCheck(
    private val chip: FioriFilterChipData,
): () -> Boolean {

    /**
     * A null sortCriteria counts as not expanded. A chip id of -1 makes the chip active on its own.
     */
    override fun invoke(): Boolean =
        (chip.fastFilterList.count { it.isExpanded() } > 0 || chip.sortCriteria?.isExpanded() == true
                || chip.id == -1)
}
