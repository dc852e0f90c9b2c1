/*
 * Reports the end of editing to the adapter through onEditingChange(false).
 */
package com.sap.ariba.ibx.ui.cart.adapter

internal class CartProductQuantityEditorResetLambda(private val `$adapter`: CartProductAdapter) : Function0<Unit> {
    override fun invoke() {
        `$adapter`.onEditingChange.invoke(false)
    }
}
