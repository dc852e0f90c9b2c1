/*
 * A no-argument callback type, the shape of save's onSuccess.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

public class SaveAction : () -> Unit {
    override fun invoke(): Unit = throw NullPointerException()
}
