/*
 * A focus-properties callback that sets the b link and then the i link to null.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.focus.FocusProperties

internal class FocusPropertiesClear : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        properties.b(null)
        properties.i(null)
        throw NullPointerException()
    }
}
