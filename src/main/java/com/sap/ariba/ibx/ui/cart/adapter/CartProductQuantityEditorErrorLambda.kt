/*
 * Handles an invalid quantity from the editor: marks editing as active, then shows the error
 * dialog with a reset callback that reports editing as finished.
 */
package com.sap.ariba.ibx.ui.cart.adapter

import android.content.Context
import com.sap.ariba.ibx.ui.base.dialog.showInvalidLineItemQuantityValue as showQuantityErrorDialog
import media.captions.QuantityErrorReason

internal class CartProductQuantityEditorErrorLambda(
    private val `$adapter`: CartProductAdapter,
    private val `$context`: Context
) : Function1<QuantityErrorReason, Unit> {
    override fun invoke(reason: QuantityErrorReason) {
        `$adapter`.onEditingChange.invoke(true)
        showQuantityErrorDialog(`$context`, reason, CartProductQuantityEditorResetLambda(`$adapter`))
    }
}
