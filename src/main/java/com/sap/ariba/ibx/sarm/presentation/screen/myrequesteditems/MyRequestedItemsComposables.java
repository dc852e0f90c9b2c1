/*
 * Holds one static composable lambda, created once when the class loads from the lambda_1
 * singleton body and tagged with a fixed integer key.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems;

public abstract class MyRequestedItemsComposables {
    public static final androidx.compose.runtime.internal.a_2 composableLambda;

    static {
        ComposableSingletons$MyRequestedItemsScreenKt$lambda_1$1 lambdaBody = ComposableSingletons$MyRequestedItemsScreenKt$lambda_1$1.INSTANCE;
        composableLambda = new androidx.compose.runtime.internal.a_2(-1650244439, lambdaBody, false);
    }
}
