/*
 * A callback with no arguments that does nothing when invoked.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

private object PreviewEmptyAction : () -> Unit {
    override fun invoke() {}
}
