/*
 * Identity page-index mapper: every index is returned unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.common

internal object FioriHorizontalPagerIndicatorPageMapper : (Int) -> Int {
    override fun invoke(it: Int): Int = it
}
