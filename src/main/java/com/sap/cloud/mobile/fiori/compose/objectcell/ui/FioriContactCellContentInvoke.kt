/*
 * Implements a function of a Composer and an Int flag whose invoke throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composer

internal class FioriContactCellContentInvoke : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        throw NullPointerException()
    }
}
