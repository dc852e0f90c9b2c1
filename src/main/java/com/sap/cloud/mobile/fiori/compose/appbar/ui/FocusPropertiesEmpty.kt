/*
 * A FocusProperties callback holding no fields, typed (FocusProperties) -> Unit.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.focus.FocusProperties

internal class FocusPropertiesEmpty : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        throw NullPointerException()
    }
}
