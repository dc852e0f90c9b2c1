/*
 * Forwards each new Boolean scanning value, unchanged, to the wrapped callback.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

internal class ScanningStateObserver(val callback: (Boolean) -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(newValue: Boolean) {
        this.callback.invoke(newValue)
    }
}
