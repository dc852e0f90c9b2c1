/*
 * A parameterless Unit callback, usable wherever a () -> Unit is expected.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

internal class ActionPlaceholder : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
