/*
 * Zero-argument callback whose invocation always throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class CoreMultiSortCriteriaSortOrderDirectionChange : () -> Any? {
    override fun invoke(): Any? = throw NullPointerException()
}
