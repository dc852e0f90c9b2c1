/*
 * Holds one static composable lambda, created once at class load from the lambda_1 singleton body
 * and paired with a fixed integer key.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home;

public abstract class HomeScreenComposables {
    public static final androidx.compose.runtime.internal.a_2 composableLambda;

    static {
        ComposableSingletons$HomeScreenKt$lambda_1$1 lambdaBody = ComposableSingletons$HomeScreenKt$lambda_1$1.INSTANCE;
        composableLambda = new androidx.compose.runtime.internal.a_2(-1101524936, lambdaBody, false);
    }
}
