/*
 * Forwards a toggle's checked value to the icon's state callback, which must be non-null when
 * invoked.
 */
package com.sap.cloud.mobile.fiori.compose.text.util

import app.textfield.FioriTextFieldIcon

/**
 * Invoke icon.state(checked)
 * 
 * @param icon The FioriTextFieldIcon.
 */
internal class IconStateChange(
    private val icon: FioriTextFieldIcon
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        icon.state!!(checked)
    }
}
