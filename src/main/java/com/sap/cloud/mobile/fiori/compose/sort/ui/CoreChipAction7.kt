/*
 * A no-argument action whose invoke always throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class CoreChipAction7 : () -> Unit {

    override fun invoke() {
        throw NullPointerException()
    }
}
