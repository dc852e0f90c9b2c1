/*
 * Its static initializer sets defaultIndex to 0 and creates one composable lambda wrapper around a
 * generated singleton.
 */
package com.sap.cloud.mobile.fiori.compose.card.util;

public abstract class ComposableLambdaCache {

    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        ComposableSingletons$ObjectCardDataGeneratorsKt$lambda_1$1 lambda = ComposableSingletons$ObjectCardDataGeneratorsKt$lambda_1$1.INSTANCE;
        // The composable lambda is created but not kept.
        new androidx.compose.runtime.internal.a_2(-1484499374, lambda, false);
    }
}
