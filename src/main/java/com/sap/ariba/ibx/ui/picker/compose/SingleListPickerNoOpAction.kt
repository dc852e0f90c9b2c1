/*
 * A shared callback object whose invocation does nothing.
 */
package com.sap.ariba.ibx.ui.picker.compose

internal object SingleListPickerNoOpAction : () -> Unit {
    override fun invoke() { /* no-op */ }
}
