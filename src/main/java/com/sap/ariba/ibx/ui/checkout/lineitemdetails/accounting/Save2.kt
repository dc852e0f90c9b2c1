package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

class Save2 protected constructor() : (Throwable) -> Unit {
    // Placeholder body; the working copies are inlined at each call site
    override fun invoke(exception: Throwable) {
        throw NullPointerException()
    }
}
