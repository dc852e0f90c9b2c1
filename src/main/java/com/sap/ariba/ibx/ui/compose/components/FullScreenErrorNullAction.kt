/*
 * An action whose invocation always throws NullPointerException, through a non-null assertion on
 * null.
 */
package com.sap.ariba.ibx.ui.compose.components

internal class FullScreenErrorNullAction : () -> Unit {
    override operator fun invoke() {
        null!!
    }
}
