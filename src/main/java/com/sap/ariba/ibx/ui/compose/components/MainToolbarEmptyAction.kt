/*
 * A shared singleton action whose invocation does nothing, for places that require a callback but
 * need no work.
 */
package com.sap.ariba.ibx.ui.compose.components

internal object MainToolbarEmptyAction : () -> Unit {
    override operator fun invoke() {
    }
}
