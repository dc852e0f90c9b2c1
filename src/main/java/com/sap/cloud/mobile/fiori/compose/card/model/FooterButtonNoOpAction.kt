/*
 * Singleton () -> Unit whose invoke does nothing, usable as a default action.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

internal object FooterButtonNoOpAction: () -> Unit {
    override fun invoke() { /* no-op */ }
}
