/*
 * Keeps four static final values for the ComposableSingletons$ObjectCardListKt lambda classes,
 * built once at class initialization so all readers share the same instances.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard;

public abstract class ObjectCardListSingletons {
    /**
     * Each field wraps the INSTANCE of the lambda class with the same number, as lambda1 does with
     * lambda_1$1.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-2037767581, ComposableSingletons$ObjectCardListKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-1349883783, ComposableSingletons$ObjectCardListKt$lambda_2$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(-711444156, ComposableSingletons$ObjectCardListKt$lambda_3$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(-119025661, ComposableSingletons$ObjectCardListKt$lambda_4$1.INSTANCE, false);

}
