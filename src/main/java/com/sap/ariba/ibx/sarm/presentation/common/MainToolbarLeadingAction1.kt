/*
 * Singleton action whose invoke does nothing, for places where a callback is required.
 */
package com.sap.ariba.ibx.sarm.presentation.common

internal object MainToolbarLeadingAction1 : () -> Unit {
    override fun invoke() {
    }
}
