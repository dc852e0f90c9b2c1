package com.sap.ariba.ibx.ui.approve;

/**
 * Holds the composable lambda singleton of the approve fragment.
 */
public abstract class ApproveScreenSingletons {
    /**
     * One shared instance for the fragment, created at class load.
     */
    public static final androidx.compose.runtime.internal.a_2 approveFragmentLambda =
            new androidx.compose.runtime.internal.a_2(1695046329, ComposableSingletons$ApproveFragmentKt$lambda_1$1.a, false);
}
