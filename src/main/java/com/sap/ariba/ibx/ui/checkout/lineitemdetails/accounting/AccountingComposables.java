package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting;

/**
 * Composable singletons
 */
public abstract class AccountingComposables {
    /**
     * Accounting lambda
     */
    public static final androidx.compose.runtime.internal.a_2 accountingLambda = new androidx.compose.runtime.internal.a_2(284395527,
            ComposableSingletons$AccountingSectionKt$lambda_1$1.INSTANCE, false);
}
