package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting;

/**
 * Identity holder
 * Holds a shared reference to the identity function.
 */
public abstract class IdentityHolder {

    /**
     * Identity mapping
     */
    public static final kotlin.jvm.functions.Function1 identity = AccountingViewModelKt$IDENTITY$1.INSTANCE;
}
