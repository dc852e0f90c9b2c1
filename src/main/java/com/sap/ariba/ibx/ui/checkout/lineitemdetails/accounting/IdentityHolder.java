package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting;

/**
 * Identity holder
 * Holds a shared reference to the identity function.
 */
public abstract class IdentityHolder {

    /**
     * Identity mapping
     */
    public static final vc.l_2 identity = AccountingViewModelKt$IDENTITY$1.INSTANCE;
}
