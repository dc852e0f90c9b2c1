/*
 * Keeps four static final values, one for each ComposableSingletons$ListCardKt lambda class,
 * created together at class initialization and shared by every reader.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard;

public abstract class ListCardSingletons {
    /**
     * Field numbers follow the lambda class numbers, so lambda1 wraps lambda_1$1.INSTANCE; keep
     * that pairing when adding or reordering fields.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-1790664863, ComposableSingletons$ListCardKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(224341111, ComposableSingletons$ListCardKt$lambda_2$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(367836595, ComposableSingletons$ListCardKt$lambda_3$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(44181633, ComposableSingletons$ListCardKt$lambda_4$1.INSTANCE, false);

}
