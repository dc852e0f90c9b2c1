/*
 * A parcelable pair of a facet name and one refinement name, which can be passed in bundles.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from renaming or removing this class.
 */
@Keep
@Parcelize
data class SelectedRefinement(
    val facetName: String,
    val refinementName: String,
) : Parcelable
