package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

class Save1 protected constructor() : () -> Unit {
    // Placeholder body; the working copies are inlined at each call site
    override fun invoke() {
        throw NullPointerException()
    }
}
