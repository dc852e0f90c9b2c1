/*
 * A no-argument action whose invoke throws NullPointerException every time it runs.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class FastFilterEmptyAction : () -> Unit {

    override fun invoke() {
        throw NullPointerException()
    }
}
