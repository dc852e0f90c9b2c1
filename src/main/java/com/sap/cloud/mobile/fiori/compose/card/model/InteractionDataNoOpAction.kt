/*
 * Singleton () -> Unit whose invoke does nothing, usable as a placeholder action.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

internal object InteractionDataNoOpAction: () -> Unit {
    override fun invoke() { /* no-op */ }
}
