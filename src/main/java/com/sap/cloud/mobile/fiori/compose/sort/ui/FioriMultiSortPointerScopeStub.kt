/*
 * Two-argument callback that casts the first argument to Composer and reads the second as an Int,
 * then throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composer

internal class FioriMultiSortPointerScopeStub : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        throw NullPointerException()
    }
}
