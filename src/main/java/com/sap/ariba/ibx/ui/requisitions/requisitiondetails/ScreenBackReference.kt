/*
 * Exposes the details fragment's back handling as a no-argument function. Calling it runs
 * onBackPressed on the receiver, which must be a RequisitionDetailsFragment or the cast fails.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import kotlin.jvm.internal.FunctionReferenceImpl

class ScreenBackReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        (this.receiver as RequisitionDetailsFragment).onBackPressed()
    }
}
