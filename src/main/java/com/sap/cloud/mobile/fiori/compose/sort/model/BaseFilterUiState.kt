package com.sap.cloud.mobile.fiori.compose.sort.model

import filtering.ActionState

/**
 * Base class for filter data.
 *
 * @param criteria the current criteria states used for isVisible, isExpanded and selectedCriteria
 * @param draftCriteria the criteria states for draft used for draft UI
 * @param defaultCriteria the criteria states as default used to reset the filters UI
 *
 * @see ListPickerFilterUiState for list picker implementation
 */
abstract class BaseFilterUiState(val criteria: MutableList<ActionState>, val draftCriteria: MutableList<ActionState>, val defaultCriteria: List<ActionState>) : SortFilterItem {

    override fun getCellType(): FilterCellType = FilterCellType.CHIP

    override fun isVisible(): Boolean {
        // true when any draft selection differs from the applied one
        for (i in 0 until draftCriteria.size) {
            // criteria is indexed by draft positions, so it must be at least as long as
            // draftCriteria or this throws.
            if (draftCriteria[i].isSelected != criteria[i].isSelected) {
                return true
            }
        }
        return false
    }

    /**
     * This is false when no applied criterion is selected, including when the list is empty.
     */
    override fun isExpanded(): Boolean = criteria.any { it.isSelected }

    /**
     * Clearing comes before copying, so criteria and draftCriteria must be distinct lists or both
     * end up empty.
     */
    override fun refresh() {
        // applies the draft selection
        criteria.clear()
        criteria.addAll(draftCriteria)
    }

    override fun clearSelection() {
        draftCriteria.clear()
        draftCriteria.addAll(defaultCriteria)
    }

    override fun copyWithSelected(fromDraft: Boolean): FilterCondition {
        val selectedCriteria = (if (fromDraft) draftCriteria else criteria).filter { it.isSelected }
        // Labels and indexes come from one filtered list, so both stay aligned by position.
        return FilterCondition(id, selectedCriteria.map { it.label }, selectedCriteria.map { it.index })
    }

    fun revertDraft() {
        draftCriteria.clear()
        draftCriteria.addAll(criteria)
    }

    override fun resetFilter() {
        // unselects every criterion in the draft
        val clearedCriteria = criteria.map { it.copy(isSelected = false) }
        draftCriteria.clear()
        draftCriteria.addAll(clearedCriteria)
    }
}
