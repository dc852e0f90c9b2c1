/*
 * Merges two loading flags, so the screen counts as loading while either one is true.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

internal class LoadingDataFlow1 : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(first: Boolean, second: Boolean): Boolean = first || second
}
