/*
 * A callback type taking a Throwable, the shape of save's onError.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

public class SaveErrorAction : (Throwable) -> Unit {
    override fun invoke(e: Throwable): Unit = throw NullPointerException()
}
