/*
 * Returns a new empty mutable set on each call, never a shared one.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

internal object RequestSetsDefault : () -> MutableSet<String> {
    override fun invoke(): MutableSet<String> {
        return mutableSetOf()
    }
}
