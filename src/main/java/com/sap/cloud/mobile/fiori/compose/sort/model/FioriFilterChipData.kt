package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcelable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import callback.ActionCallback
import callback.FragmentDependencies
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import kotlinx.parcelize.Parcelize

/**
 * FioriFilterChipData class that holds data for the chip such as id, text, leadingIcon, trailingIcon, alwaysExist, sortCriteria, fastFilterList
 * alwaysExist: to determine if chip needs to be always shown as selected
 * fastFilterList: filters of the chip; either all slider filters or all chip filters.
 */
@Parcelize
data class FioriFilterChipData(
    val id: Int,
    val text: String,
    val leadingIcon: FioriIcon?,
    val trailingIcon: FioriIcon?,
    val alwaysExist: Boolean,
    val sortCriteria: FioriChipSortUiState?,
    val fastFilterList: List<SortFilterItem>,
    val onClick: ActionCallback,
    val displayText: FragmentDependencies?,
): Parcelable {
    /**
     * The chip is active if alwaysExist is set, if any fast filter is visible, or if displayText
     * yields anything but "". A null displayText also counts as active, since null differs from
     * "".
     */
    val isActiveDerived : Boolean by derivedStateOf {
        alwaysExist || displayText?.run() != "" || fastFilterList.any { criteria-> criteria.isVisible() }
    }
    /**
     * The type check is keyed on the first element. A list led by a slider state may hold only
     * slider states, and one led by a chip state only chip states. Any other first element skips
     * the check, and an empty list passes.
     */
    init {
        if(fastFilterList.isNotEmpty()) {
            if(fastFilterList.first() is FioriSliderFilterUiState) {
                fastFilterList.forEach {
                    if(it !is FioriSliderFilterUiState) {
                        throw IllegalArgumentException("All elements in fastFilterList should be of type FioriSliderFilterUiState")
                    }
                }
            } else if(fastFilterList.first() is FioriChipFilterUiState) {
                fastFilterList.forEach {
                    if(it !is FioriChipFilterUiState) {
                        throw IllegalArgumentException("All elements in fastFilterList should be of type FioriChipFilterUiState")
                    }
                }
            }
        }
    }
}
