package com.sap.cloud.mobile.fiori.compose.sort.model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * How a chip cell of a sort/filter dialog shows its chips (the sort cell's and each chip filter's
 * settings; the fields go by the names the dialog reads): [a] whether a selected chip shows the
 * selected indicator, [b] whether any number of chips can be selected (else one at most), [c] the
 * cell's label and [d] the icon beside it. (`SortOption2.java` is a Java view of it over an
 * obfuscated base class.)
 */
open class SortUiConfig(
    @JvmField val a: Boolean,
    @JvmField val b: Boolean,
    @JvmField val c: String?,
    @JvmField val d: FioriIcon?,
)

/** The sort cell's chip settings. */
typealias SortOption = SortUiConfig
