/*
 * One-argument callback that casts its argument to Boolean, then throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class CoreMultiSortCriteriaBooleanStub : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as Boolean
        throw NullPointerException()
    }
}
