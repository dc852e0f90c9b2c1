/*
 * Bundles the facet lists with the current, previous and rollback refinement selections into one
 * Parcelable value.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import android.os.Parcelable
import androidx.annotation.Keep
import com.sap.ariba.ibx.data.dto.filter.FacetType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FacetManagerState(
    val availableFacets: List<FacetType>,
    val facets: List<FacetType>,
    val selectedFacets: List<FacetType>,
    val selectedRefinementNames: Set<SelectedRefinement>,
    val previouslySelectedRefinementNames: Set<SelectedRefinement> ,
    val rollbackRefinementNames : Set<SelectedRefinement>
) : Parcelable
