/*
 * Builds, once at class load, two a_2 instances, each from a ComposableSingletons lambda singleton
 * with its own integer key and false. The first instance is published as topBarLambda.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui;

/**
 * Holds the composable lambda singletons of the FioriScaffold file.
 */
public abstract class FioriScaffoldComposables {

    public static final androidx.compose.runtime.internal.a_2 topBarLambda;

    static {
        ComposableSingletons$FioriScaffoldKt$lambda_1$1 firstLambda = ComposableSingletons$FioriScaffoldKt$lambda_1$1.a;
        topBarLambda = new androidx.compose.runtime.internal.a_2(-1321874971, firstLambda, false);
        ComposableSingletons$FioriScaffoldKt$lambda_2$1 secondLambda = ComposableSingletons$FioriScaffoldKt$lambda_2$1.a;
        new androidx.compose.runtime.internal.a_2(-351163504, secondLambda, false);
    }
}
