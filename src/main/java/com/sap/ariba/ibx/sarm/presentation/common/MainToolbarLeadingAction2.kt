/*
 * Singleton action whose invoke has no effect.
 */
package com.sap.ariba.ibx.sarm.presentation.common

internal object MainToolbarLeadingAction2 : () -> Unit {
    override fun invoke() {
    }
}
