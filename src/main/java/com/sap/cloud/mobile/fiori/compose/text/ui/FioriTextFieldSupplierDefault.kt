/*
 * Function object that builds a new FioriTextFieldSupplier each time it is invoked, so no instance
 * is shared.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import app.textfield.FioriTextFieldSupplier

private object FioriTextFieldSupplierDefault : () -> FioriTextFieldSupplier {
    override fun invoke(): FioriTextFieldSupplier {
        return FioriTextFieldSupplier()
    }
}
